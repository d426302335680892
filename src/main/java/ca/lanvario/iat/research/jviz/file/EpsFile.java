package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;

import java.awt.Color;
import java.awt.font.TextLayout;
import java.io.FileWriter;
import java.io.IOException;

import org.jibble.epsgraphics.EpsGraphics2D;

public class EpsFile extends DataOutputFile {
    public EpsFile(String pathname) {
        super(pathname);
    }

    public boolean writeFile(jVizCanvas source) {
        try {
            EpsGraphics2D g = new EpsGraphics2D();
            source.paintExternal(g);
            // The painted bounds fix the caption's position. Its x is the bounds' centre minus
            // half the text width, so a centre of 300 and a text width of 120 put it at 240.
            float x_center = (float) g.getBounds().getCenterX();
            float y_loc = (float) g.getBounds().getMinY();
            g.setColor(Color.BLACK);
            TextLayout copyright = new TextLayout(this.getCopyrightString(),getCopyrightFont(),g.getFontRenderContext());
            copyright.draw(g,
                           (float)(x_center-(copyright.getBounds().getWidth()/2.0)),
                           (float)(-y_loc+copyright.getBounds().getHeight()));
            // The writer is closed even when writing fails.
            try (FileWriter epsOutput = new FileWriter(this)) {
                System.out.println("Initializing Eps Output "+this.getName());
                // EpsGraphics2D's toString yields the whole accumulated EPS document, so
                // everything must be drawn before this point.
                epsOutput.write(g.toString());
                epsOutput.flush();
            }
            return true;
        } catch (IOException e) {
            System.out.println("Error writing to "+this.getName()+": "+e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public int getType() { return FileUtils.EPS; }
}
