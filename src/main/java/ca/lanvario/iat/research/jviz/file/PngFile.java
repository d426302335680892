package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.TextLayout;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.jibble.epsgraphics.EpsGraphics2D;

public class PngFile extends DataOutputFile {
    public PngFile(String pathname) {
        super(pathname);
    }

    public boolean writeFile(jVizCanvas source) {
            // Paint once into an EPS context to measure the drawing's bounds
            EpsGraphics2D g = new EpsGraphics2D();
            source.paintExternal(g);
            float x_center = (float) g.getBounds().getCenterX();
            float y_loc = (float) g.getBounds().getMinY();
            g.setColor(Color.BLACK);
            TextLayout copyright = new TextLayout(this.getCopyrightString(),getCopyrightFont(),g.getFontRenderContext());
            copyright.draw(g,
                           (float)(x_center-(copyright.getBounds().getWidth()/2.0)),
                           (float)(-y_loc+copyright.getBounds().getHeight()));
            // The image is sized to the bounds measured in the EPS pass, with the fractional parts
            // truncated.
            Image drawing = source.createImage((int) g.getBounds().getWidth(), (int) g.getBounds().getHeight());
            System.out.println("Initializing PNG output "+this.getName());
            Graphics2D g2 = (Graphics2D) drawing.getGraphics();
            // Moves the bounds' left edge to x = 0 and offsets y by the bounds' maximum y. Bounds
            // with minX -50 and maxY 400 give translate(50, 400).
            g2.translate(-g.getBounds().getMinX(), g.getBounds().getMaxY());
            source.paintExternal(g2);
            g2.setColor(Color.BLACK);
            // The same caption coordinates as in the EPS pass, now applied under g2's translation.
            copyright.draw(g2,
                           (float)(x_center-(copyright.getBounds().getWidth()/2.0)),
                           (float)(-y_loc+copyright.getBounds().getHeight()));
            try {
                ImageIO.write((RenderedImage) drawing, "png", this);
                return true;
            } catch (IOException e) {
                System.out.println("Error writing to "+this.getName()+": "+e.getMessage());
                e.printStackTrace();
                return false;
            }
    }

    public int getType() { return FileUtils.PNG; }
}
