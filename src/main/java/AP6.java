import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Content panel of a simulation, for the application and the applet.
 * The children are placed by setBounds; the input fields report Enter to it.
 */
public abstract class AP6 extends JPanel implements ActionListener, Runnable {

  String title,     // title of the program
    language;       // language of the texts, e.g. "en" or "de"
  final String degree = "\u00B0";  // degree sign
  final Font fH = new Font("SansSerif", Font.PLAIN, 10);  // font of the canvas

  A6 applet;        // applet (applet mode)
  P6 prog;          // program (application mode)
  Properties texts; // texts of the text file (application mode)

  void setApplet(A6 applet) {
    this.applet = applet;
  }

  void setProg(P6 prog) {
    this.prog = prog;
  }

  /*
   * Reads the texts from the text file (application) or the applet's parameters,
   * builds the content and starts a thread running run() if wanted.
   */
  void initAP(boolean application, String textFile, boolean thread) {
    if (application) {
      texts = new Properties();
      // If textFile is missing, the stream is null and the reader constructor throws
      // NullPointerException, not IOException.
      try (Reader in = new InputStreamReader(getClass().getResourceAsStream(textFile), StandardCharsets.UTF_8)) {
        texts.load(in);
      } catch (IOException e) {
        // The exception is wrapped so that initAP needs no throws clause.
        throw new UncheckedIOException(e);
      }
    }
    // With no layout manager, every child keeps the bounds given by setBounds.
    setLayout(null);
    // The texts are loaded above before these steps run, since getText reads them.
    initAttributes();
    initText();
    initColors();
    initCanvas();
    initPanel();
    // The thread is started last, so run() only ever sees a built content.
    if (thread) new Thread(this).start();
  }

  protected abstract void initAttributes();
  protected abstract void initColors();
  protected abstract void initText();
  protected abstract void initCanvas();
  protected abstract void initPanel();

  /* 
   * Returns the text under key in the text file or the applet's parameters, else def.
   */
  String getText(String def, String key) {
    // Either texts (application) or applet must be set before any call; with neither, this throws
    // NullPointerException.
    String s = (texts != null) ? texts.getProperty(key) : applet.getParameter(key);
    return (s != null) ? s : def;
  }

  /* 
   * Returns the colour under key (as #RRGGBB), else def.
   */
  Color getColor(Color def, String key) {
    String s = getText(null, key);
    // A malformed value makes Color.decode throw NumberFormatException.
    return (s != null) ? Color.decode(s) : def;
  }

  /* 
   * Returns the row of text for the language (key "language"), else the row for def.
   */
  String[] searchLanguage(String[][] text, String def) {
    // This also sets language, which later decides the decimal separator in toString.
    language = getText(def, "language");
    String[] t = null;
    for (String[] row : text) {
      // The first row for the language wins. If none matches, the last row for def is returned, or
      // null if neither is present.
      if (row[0].equals(language)) return row;
      if (row[0].equals(def)) t = row;
    }
    return t;
  }

  /* 
   * Returns x with n decimal places, with a decimal comma in German.
   */
  String toString(double x, int n) {
    // Any language but "de", including null, gives a decimal point. For example, 1.5 with n = 2
    // gives "1,50" in German.
    Locale loc = "de".equals(language) ? Locale.GERMAN : Locale.ENGLISH;
    return String.format(loc, "%." + n + "f", x);
  }

  /* 
   * Reads a number from the input field (not a number counts as 0), clamps it 
   * to [min, max], writes it back with n decimal places and returns it.
   */
  double inputTF(JTextField tf, double min, double max, int n) {
    double x;
    try {
      // The comma is replaced, so "0,5" reads as 0.5.
      x = Double.parseDouble(tf.getText().trim().replace(',', '.'));
    } catch (NumberFormatException e) {
      x = 0;
    }
    // For example, with min 1 and max 5, 7 becomes 5 and 0.5 becomes 1.
    x = Math.max(min, Math.min(max, x));
    // The field shows the value actually used; 5 with n = 2 is written as "5.00".
    tf.setText(toString(x, n));
    return x;
  }
}
