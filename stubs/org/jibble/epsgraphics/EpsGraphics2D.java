/* Stand-in for an outside EPS library, written from its callers; hands on to net.sf.epsgraphics. */
package org.jibble.epsgraphics;

import java.awt.*;
import java.awt.font.*;
import java.awt.geom.*;
import java.awt.image.*;
import java.awt.image.renderable.RenderableImage;
import java.io.*;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import net.sf.epsgraphics.ColorMode;
import net.sf.epsgraphics.EpsGraphics;

/**
 * A Graphics2D that hands its drawing on to an EpsGraphics (its page box 0 0 0 0 keeps
 * PostScript x = x, y = -y) and keeps all it draws, flattened, to measure it.
 */
public class EpsGraphics2D extends Graphics2D {

    private final EpsGraphics g;
    private final ByteArrayOutputStream out;
    /** All drawn so far in PostScript's coordinates; shared with the copies from create(). */
    private final Path2D drawn;
    private String doc;

    public EpsGraphics2D() { this(null, new ByteArrayOutputStream(), new Path2D.Double()); }

    private EpsGraphics2D(EpsGraphics g, ByteArrayOutputStream out, Path2D drawn) {
        try {
            this.g = g != null ? g : new EpsGraphics("", out, 0, 0, 0, 0, ColorMode.COLOR_RGB);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.out = out;
        this.drawn = drawn;
    }

    private void mark(Shape s) {
        AffineTransform t = AffineTransform.getScaleInstance(1, -1);
        t.concatenate(getTransform());
        drawn.append(s.getPathIterator(t, 0.01), false);
    }

    /** The box around all drawn so far, in PostScript's coordinates (y upward). */
    public Rectangle2D getBounds() {
        return drawn.getBounds2D();
    }

    /** The whole EPS document, its bounding box from getBounds(); it ends the drawing. */
    public String toString() {
        if (doc == null) {
            try {
                g.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Rectangle2D b = getBounds();
            doc = out.toString().replace("Box: 0 0 0 0", "Box: " + (int) Math.floor(b.getMinX()) + " "
                    + (int) Math.floor(b.getMinY()) + " " + (int) Math.ceil(b.getMaxX()) + " " + (int) Math.ceil(b.getMaxY()));
        }
        return doc;
    }

    // Drawing: all ends in draw, fill, drawImage or drawRenderedImage, which mark it.
    public void draw(Shape s) { mark(s); g.draw(s); }
    public void fill(Shape s) { mark(s); g.fill(s); }
    public void drawGlyphVector(GlyphVector v, float x, float y) { fill(v.getOutline(x, y)); }
    public void drawString(String s, int x, int y) { drawString(s, (float) x, (float) y); }
    public void drawString(String s, float x, float y) {
        if (!s.isEmpty()) drawGlyphVector(getFont().createGlyphVector(getFontRenderContext(), s), x, y);
    }
    public void drawString(AttributedCharacterIterator t, int x, int y) { drawString(t, (float) x, (float) y); }
    public void drawString(AttributedCharacterIterator t, float x, float y) {
        if (t.getEndIndex() > t.getBeginIndex()) new TextLayout(t, getFontRenderContext()).draw(this, x, y);
    }
    public void drawLine(int x, int y, int u, int v) { draw(new Line2D.Double(x, y, u, v)); }
    public void fillRect(int x, int y, int w, int h) { fill(new Rectangle(x, y, w, h)); }
    public void clearRect(int x, int y, int w, int h) { mark(new Rectangle(x, y, w, h)); g.clearRect(x, y, w, h); }
    public void drawRoundRect(int x, int y, int w, int h, int a, int b) { draw(new RoundRectangle2D.Double(x, y, w, h, a, b)); }
    public void fillRoundRect(int x, int y, int w, int h, int a, int b) { fill(new RoundRectangle2D.Double(x, y, w, h, a, b)); }
    public void drawOval(int x, int y, int w, int h) { draw(new Ellipse2D.Double(x, y, w, h)); }
    public void fillOval(int x, int y, int w, int h) { fill(new Ellipse2D.Double(x, y, w, h)); }
    public void drawArc(int x, int y, int w, int h, int a, int b) { draw(new Arc2D.Double(x, y, w, h, a, b, Arc2D.OPEN)); }
    public void fillArc(int x, int y, int w, int h, int a, int b) { fill(new Arc2D.Double(x, y, w, h, a, b, Arc2D.PIE)); }
    public void drawPolyline(int[] x, int[] y, int n) { for (int i = 1; i < n; i++) drawLine(x[i - 1], y[i - 1], x[i], y[i]); }
    public void drawPolygon(int[] x, int[] y, int n) { draw(new Polygon(x, y, n)); }
    public void fillPolygon(int[] x, int[] y, int n) { fill(new Polygon(x, y, n)); }
    public boolean drawImage(Image i, int x, int y, ImageObserver o) { return drawImage(i, x, y, null, o); }
    public boolean drawImage(Image i, int x, int y, Color c, ImageObserver o) {
        return drawImage(i, x, y, i.getWidth(o), i.getHeight(o), c, o);
    }
    public boolean drawImage(Image i, int x, int y, int w, int h, ImageObserver o) { return drawImage(i, x, y, w, h, null, o); }
    public boolean drawImage(Image i, int x, int y, int w, int h, Color c, ImageObserver o) {
        return drawImage(i, x, y, x + w, y + h, 0, 0, i.getWidth(o), i.getHeight(o), c, o);
    }
    public boolean drawImage(Image i, int x, int y, int u, int v, int a, int b, int c, int d, ImageObserver o) {
        return drawImage(i, x, y, u, v, a, b, c, d, null, o);
    }
    public boolean drawImage(Image i, int x, int y, int u, int v, int a, int b, int c, int d, Color k, ImageObserver o) {
        mark(new Line2D.Double(x, y, u, v).getBounds2D());
        return g.drawImage(i, x, y, u, v, a, b, c, d, k, o);
    }
    public boolean drawImage(Image i, AffineTransform t, ImageObserver o) {
        AffineTransform s = getTransform();
        transform(t);
        try { return drawImage(i, 0, 0, o); } finally { setTransform(s); }
    }
    public void drawImage(BufferedImage i, BufferedImageOp p, int x, int y) { drawImage(p == null ? i : p.filter(i, null), x, y, null); }
    public void drawRenderedImage(RenderedImage i, AffineTransform t) {
        mark(t.createTransformedShape(new Rectangle(i.getMinX(), i.getMinY(), i.getWidth(), i.getHeight())));
        g.drawRenderedImage(i, t);
    }
    public void drawRenderableImage(RenderableImage i, AffineTransform t) { drawRenderedImage(i.createDefaultRendering(), t); }

    // The rest is handed on.
    public Graphics create() { return new EpsGraphics2D((EpsGraphics) g.create(), out, drawn); }
    public void dispose() { g.dispose(); }
    public void copyArea(int x, int y, int w, int h, int u, int v) { g.copyArea(x, y, w, h, u, v); }
    public boolean hit(Rectangle r, Shape s, boolean b) { return g.hit(r, s, b); }
    public GraphicsConfiguration getDeviceConfiguration() { return g.getDeviceConfiguration(); }
    public FontRenderContext getFontRenderContext() { return g.getFontRenderContext(); }
    public FontMetrics getFontMetrics(Font f) { return g.getFontMetrics(f); }
    public Font getFont() { return g.getFont(); }
    public void setFont(Font f) { g.setFont(f); }
    public Color getColor() { return g.getColor(); }
    public void setColor(Color c) { g.setColor(c); }
    public Color getBackground() { return g.getBackground(); }
    public void setBackground(Color c) { g.setBackground(c); }
    public Paint getPaint() { return g.getPaint(); }
    public void setPaint(Paint p) { g.setPaint(p); }
    public Stroke getStroke() { return g.getStroke(); }
    public void setStroke(Stroke s) { g.setStroke(s); }
    public Composite getComposite() { return g.getComposite(); }
    public void setComposite(Composite c) { g.setComposite(c); }
    public void setPaintMode() { g.setPaintMode(); }
    public void setXORMode(Color c) { g.setXORMode(c); }
    public Object getRenderingHint(RenderingHints.Key k) { return g.getRenderingHint(k); }
    public void setRenderingHint(RenderingHints.Key k, Object v) { g.setRenderingHint(k, v); }
    public RenderingHints getRenderingHints() { return g.getRenderingHints(); }
    public void setRenderingHints(Map<?, ?> m) { g.setRenderingHints(m); }
    public void addRenderingHints(Map<?, ?> m) { g.addRenderingHints(m); }
    public AffineTransform getTransform() { return g.getTransform(); }
    public void setTransform(AffineTransform t) { g.setTransform(t); }
    public void transform(AffineTransform t) { g.transform(t); }
    public void translate(int x, int y) { g.translate(x, y); }
    public void translate(double x, double y) { g.translate(x, y); }
    public void rotate(double a) { g.rotate(a); }
    public void rotate(double a, double x, double y) { g.rotate(a, x, y); }
    public void scale(double x, double y) { g.scale(x, y); }
    public void shear(double x, double y) { g.shear(x, y); }
    public Shape getClip() { return g.getClip(); }
    public void setClip(Shape s) { g.setClip(s); }
    public void setClip(int x, int y, int w, int h) { g.setClip(x, y, w, h); }
    public void clip(Shape s) { g.clip(s); }
    public void clipRect(int x, int y, int w, int h) { g.clipRect(x, y, w, h); }
    public Rectangle getClipBounds() { return g.getClipBounds(); }
}
