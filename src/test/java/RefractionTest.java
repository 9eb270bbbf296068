/*
 * Drives the refraction program through its widgets and checks the texts, selections and painted
 * pixels it shows. Each test builds a fresh program, so no state carries over between tests. The
 * helpers type() and drag() feed input as a user would: type() sets the field texts and fires one
 * action event, and drag() sends a synthetic mouse drag to the canvas. The expected angles follow
 * Snell's law, rounded to one decimal place.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/*
 * Tests of the refraction program, through RefractionAP as initAP joins it (needs a display).
 */
class RefractionTest {

  // starts the program with refraction.txt
  static RefractionAP start() {
    return (RefractionAP) new RefractionP().content;
  }

  // types the three input fields and presses Enter
  static void type(RefractionAP ap, String n1, String n2, String angle) {
    ap.tfN1.setText(n1);
    ap.tfN2.setText(n2);
    ap.tfEW.setText(angle);
    // postActionEvent notifies the field's action listeners as Enter would. Only the angle field
    // fires, so the tests expect this one event to take over all three fields.
    ap.tfEW.postActionEvent();
  }

  static void drag(RefractionAP ap, int x, int y) {
    // Dispatched synchronously with the left button held and a click count of 1, so the assertions
    // can follow at once.
    ap.cv.dispatchEvent(new MouseEvent(ap.cv, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false));
  }

  @Test
  void startsWithTextFile() {
    RefractionP p = new RefractionP();
    RefractionAP ap = (RefractionAP) p.content;
    assertEquals("Refraction of Light", p.getTitle());
    assertEquals("air", ap.co1.getSelectedItem());
    assertEquals("water", ap.co2.getSelectedItem());
    assertEquals("1.0003 1.33 30.0", ap.tfN1.getText() + " " + ap.tfN2.getText() + " " + ap.tfEW.getText());
    // 30° from air (1.0003) into water (1.33): sin β = 1.0003·0.5/1.33 ≈ 0.3761, so β ≈ 22.1°.
    assertEquals("30.0 22.1", ap.lbRW.getText() + " " + ap.lbBW.getText());
    assertEquals("", ap.lbGW.getText());

    // the media get their backgrounds, and the perpendicular stays visible on both
    BufferedImage img = new BufferedImage(ap.width0, ap.height, BufferedImage.TYPE_INT_RGB);
    // The canvas is painted into an off-screen image of its own size. Pixel (50, 100) is expected
    // in the upper medium and (50, 250) in the lower one.
    ap.cv.paint(img.createGraphics());
    assertEquals(Color.white.getRGB(), img.getRGB(50, 100));
    assertEquals(Color.cyan.getRGB(), img.getRGB(50, 250));
    assertEquals(Color.black.getRGB(), img.getRGB(ap.mx, 100));
    assertEquals(Color.black.getRGB(), img.getRGB(ap.mx, 250));
  }

  @Test
  void choosingMediaShowsTotalReflection() {
    RefractionAP ap = start();
    ap.co1.setSelectedIndex(2);
    ap.co2.setSelectedIndex(1);
    assertEquals("1.33 1.0003", ap.tfN1.getText() + " " + ap.tfN2.getText());
    assertEquals("water air", ap.medium1 + " " + ap.medium2);
    // sin β = 1.33·0.5/1.0003 ≈ 0.665 gives 41.7°, and asin(1.0003/1.33) gives a critical angle of
    // 48.8°.
    assertEquals("41.7", ap.lbBW.getText());
    assertEquals("Critical angle for total 48.8 \u00B0", ap.lbGW1.getText() + " " + ap.lbGW.getText() + " " + ap.lbGWGrad.getText());

    type(ap, "1.33", "1.0003", "60");
    // 1.33·sin 60°/1.0003 ≈ 1.15 exceeds 1, so there is no refracted ray and the dashes are
    // expected.
    assertEquals("-----", ap.lbBW.getText());
    assertFalse(ap.refr);

    // back to a denser second medium: no total reflection, the texts are cleared
    ap.co2.setSelectedIndex(11);
    assertEquals("2.42", ap.tfN2.getText());
    assertEquals("", ap.lbGW1.getText() + ap.lbGW.getText());
  }

  @Test
  void typedIndicesSelectTheirMedia() {
    RefractionAP ap = start();
    type(ap, "1.33", "1", "30");
    assertEquals(1.33, ap.n1);
    assertEquals(1.0, ap.n2);
    assertEquals("water vacuum", ap.co1.getSelectedItem() + " " + ap.co2.getSelectedItem());
    assertEquals("1.33 1", ap.tfN1.getText() + " " + ap.tfN2.getText());
    assertEquals("41.7 48.8", ap.lbBW.getText() + " " + ap.lbGW.getText());
  }

  @Test
  void typedValuesAreClamped() {
    RefractionAP ap = start();
    // 7 is clamped down to 5, and an empty angle is expected to read as 0.
    type(ap, "7", "1.33", "");
    assertEquals(5.0, ap.n1);
    assertEquals(-1, ap.co1.getSelectedIndex());
    assertEquals("5.00 0.0", ap.tfN1.getText() + " " + ap.tfEW.getText());
    // The decimal comma is accepted, 0.5 is clamped up to 1, which matches vacuum, and 120 is
    // clamped to 90.
    type(ap, "0,5", "1.33", "120");
    assertEquals("vacuum", ap.co1.getSelectedItem());
    assertEquals("1 90.0", ap.tfN1.getText() + " " + ap.tfEW.getText());
  }

  @Test
  void draggingMovesIncidentRay() {
    RefractionAP ap = start();
    // A point 100 px left of and above the hit point lies at 45° to the perpendicular, and sin β =
    // 1.0003·0.7071/1.33 ≈ 0.532 gives 32.1°.
    drag(ap, ap.mx-100, ap.my-100);
    assertEquals("45.0 45.0 32.1", ap.tfEW.getText() + " " + ap.lbRW.getText() + " " + ap.lbBW.getText());
    drag(ap, ap.mx+50, ap.my+50);  // below the surface on the right: ignored
    assertEquals("45.0", ap.tfEW.getText());
    drag(ap, ap.mx-50, ap.my+50);  // below the surface on the left: lifted to it
    assertEquals("90.0", ap.tfEW.getText());
    drag(ap, ap.mx+50, ap.my-50);  // right of the perpendicular: moved onto it
    assertEquals("0.0", ap.tfEW.getText());
  }

  @Test
  void germanTextsThroughApplet() {
    // Overriding getParameter replaces the stub. Only start() is called, and it is expected to
    // build the content.
    RefractionA a = new RefractionA() {
      @Override
      public String getParameter(String name) {
        return "language".equals(name) ? "de" : null;
      }
    };
    a.start();
    RefractionAP ap = (RefractionAP) a.content;
    assertEquals("Luft Wasser", ap.co1.getSelectedItem() + " " + ap.co2.getSelectedItem());
    // The German texts bring decimal commas with them.
    assertEquals("1,0003 22,1", ap.tfN1.getText() + " " + ap.lbBW.getText());
    type(ap, "1,46", "1,33", "30");
    assertEquals("Quarzglas", ap.co1.getSelectedItem());
  }

  @Test
  void zerlegenAngabeSplitsNameAndIndex() {
    RefractionAP ap = start();
    // The entry is expected to split into the name before '(' and the number after "n =", with its
    // comma read as a decimal point.
    ap.text08 = "Glas  (n = 1,5)";
    ap.zerlegenAngabe(0);
    assertEquals("Glas", ap.medien[0]);
    assertEquals(1.5, ap.indizes[0]);
    ap.text08 = "Glas ohne Index";  // no '(': the entry keeps its values
    ap.zerlegenAngabe(0);
    assertEquals("Glas", ap.medien[0]);
    ap.text08 = "Glas (n = )";
    assertThrows(NumberFormatException.class, () -> ap.zerlegenAngabe(0));
  }
}
