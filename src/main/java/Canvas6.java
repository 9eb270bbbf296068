import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/*
 * Drawing surface of a simulation; paint clears it to the background.
 * Filled shapes keep the current colour for the lines drawn after them.
 */
public class Canvas6 extends JPanel {

  public Canvas6(AP6 ap, Color background) {
    setBackground(background);
  }

  void setAntiAliasing(Graphics2D g, boolean on) {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      on ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
  }

  void line(Graphics2D g, double x1, double y1, double x2, double y2) {
    g.draw(new Line2D.Double(x1, y1, x2, y2));
  }

  void dashedLine(Graphics2D g, double x1, double y1, double x2, double y2) {
    Stroke s = g.getStroke();
    // Width 1, dashes of 3 pixels on and 3 off. The old stroke is restored afterwards.
    g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {3, 3}, 0));
    line(g, x1, y1, x2, y2);
    g.setStroke(s);
  }

  /*
   * Arrow of line width w from (x1, y1) to its head at (x2, y2).
   */
  void arrow(Graphics2D g, double w, double x1, double y1, double x2, double y2) {
    Stroke s = g.getStroke();
    g.setStroke(new BasicStroke((float) w));
    line(g, x1, y1, x2, y2);
    // The stroke is restored so that later lines keep the caller's width.
    g.setStroke(s);
    // The head length grows with the width: w = 2 gives 12 pixels. Its sides are 0.4 rad from the
    // shaft.
    double a = Math.atan2(y2-y1, x2-x1), l = 8+2*w;  // direction and length of the head
    Path2D head = new Path2D.Double();
    head.moveTo(x2, y2);
    // Subtracting steps back from the tip toward the tail.
    head.lineTo(x2-l*Math.cos(a-0.4), y2-l*Math.sin(a-0.4));
    head.lineTo(x2-l*Math.cos(a+0.4), y2-l*Math.sin(a+0.4));
    head.closePath();
    // The head is filled in the current colour, the same as the shaft.
    g.fill(head);
  }

  void rectangle(Graphics2D g, double x, double y, double w, double h, Color c, boolean filled) {
    shape(g, new Rectangle2D.Double(x, y, w, h), c, filled);
  }

  void circle(Graphics2D g, double x, double y, double r, Color c) {
    shape(g, new Ellipse2D.Double(x-r, y-r, 2*r, 2*r), c, true);
  }

  /*
   * Filled sector of radius r around (x, y), angles in radians counter-clockwise from the right.
   */
  void angle(Graphics2D g, double x, double y, double r, double start, double extent, Color c) {
    // Arc2D takes degrees, so the radian angles are converted here.
    Arc2D arc = new Arc2D.Double(x-r, y-r, 2*r, 2*r, Math.toDegrees(start), Math.toDegrees(extent), Arc2D.PIE);
    shape(g, arc, c, true);
  }

  /*
   * Draws s at (x, y): left (align 0), centred (1) or right (2) of x.
   */
  void alignText(Graphics2D g, String s, Font f, int align, int x, int y) {
    g.setFont(f);
    // The product is taken before halving, so align 2 moves by the full width and align 1 by half
    // of it. Odd widths round down.
    g.drawString(s, x-align*g.getFontMetrics().stringWidth(s)/2, y);
  }

  // draws or fills the shape in colour c, keeping the current colour
  private void shape(Graphics2D g, Shape sh, Color c, boolean filled) {
    Color old = g.getColor();
    g.setColor(c);
    if (filled) g.fill(sh); else g.draw(sh);
    // The colour is restored so that later line and arrow calls keep the caller's colour.
    g.setColor(old);
  }
}
