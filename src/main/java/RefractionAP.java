import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class RefractionAP extends AP6
implements ItemListener, MouseMotionListener {

  static final String[][] text = {{"de", "Lichtbrechung",
    "1. Brechungsindex:", "2. Brechungsindex:", "Einfallswinkel:", 
    "Reflexionswinkel:", "Brechungswinkel:", "Grenzwinkel der", "Totalreflexion:", 
    "Vakuum (n = 1)", "Luft (n = 1,0003)", "Wasser (n = 1,33)", 
    "Ethanol (n = 1,36)", "Quarzglas (n = 1,46)", "Benzol (n = 1,49)", 
    "Kronglas N-K5 (n = 1,52)", "Steinsalz (n = 1,54)", "Flintglas LF5 (n = 1,58)", 
    "Kronglas N-SK4 (n = 1,61)", "Flintglas SF6 (n = 1,81)", "Diamant (n = 2,42)", ""}, 
    {"en", "Refraction of Light",
    "1st index of refraction:", "2nd index of refraction:", "Angle of incidence:", 
    "Angle of reflection:", "Angle of refraction:", "Critical angle for total", "internal reflection:", 
    "vacuum (n = 1)", "air (n = 1.0003)", "water (n = 1.33)", 
    "ethanol (n = 1.36)", "fused quartz (n = 1.46)", "benzene (n = 1.49)", 
    "crown glass N-K5 (n = 1.52)", "rock salt (n = 1.54)", "flint glass LF5 (n = 1.58)", 
    "crown glass N-SK4 (n = 1.61)", "flint glass SF6 (n = 1.81)", "diamond (n = 2.42)", ""}
  };  // internal constant data array text

  /**
   * One entry per panel row, in the order the rows are added in initPanel.
   */
  private int[] gaps = {10, 10, 10, 10, 10, 10, 10, 10, 0, 10, 0, 10};  // additional gaps for each line
  final int width = 800;        // applet width
  final int height = 360;       // applet height
  final int width0 = width-240; // width of canvas for visualization

  FontMetrics fmH;  // FontMetrics for font fH

  CanvasAP cv;  //inner class CanvasAP
  Panel6 pan;    // panel on the right border of the applet
  JComboBox co1, co2; // combo boxes for mediums
  JTextField tfN1, tfN2, tfEW;  // input fields
  JLabel lbGW1, lbGW2, lbRW, lbBW, lbGW, lbGWGrad; // output fields

  // colors
  Color bgCanvas, bgPanel, color1, color2, color3, background1, background2;

  String coauthor,       // name of coauthors of the program (not translated)
    // texts of labels and buttons etc.
    text01, text02, text03, text04, text05, text06, text07, text08,
    text09, text10, text11, text12, text13, text14, text15, text16,
    text17, text18, text19;

  final int r = 250;  // length of lines in canvas
  final int nMed = 12;   // number of mediums
  final int mx = 140;      // coordinates of the middle point of the separation surface on the display
  final int my = 180;
  double eps1,    // angle of incidence (in radians)
    eps2,    // angle of refraction (in radians)
    epsg;    // critical angle for total reflection (in radians)
  String medium1, // material of medium 1
    medium2;  // material of medium 2
  double n1,  // refraction index of medium 1 (original)
    n2;  // refraction index of medium 2 (original)
  double[] indizes; // refraction indices of logged mediums
  String[] medien;     // materials of logged mediums 
  boolean refr;   // refraction true/false


  // usually needed methods for any applet

  @Override
public Dimension getPreferredSize() {
    return new Dimension(width, height);
  }

  @Override
protected void initAttributes() {
    eps1 = Math.PI/6;
    n1 = 1.0003; 
    n2 = 1.33;
    medien = new String[nMed];
    indizes = new double[nMed];
    // medien is still all null here; the names are filled by zerlegenAngabe in initPanel and
    // assigned again there.
    medium1 = medien[1]; 
    medium2 = medien[2];
  }

  @Override
protected void initColors() {
    bgCanvas = getColor(Color.yellow, "bgCanvas"); // background of Canvas
    bgPanel = getColor(Color.green, "bgPanel");  //background of right-hand panel
    color1 = getColor(Color.black, "color1");  // color of angle of incidence
    color2 = getColor(Color.blue, "color2");   // color of angle of reflection
    color3 = getColor(Color.red, "color3");    // color of angle of refraction
    background1 = getColor(Color.white, "background1"); // backgrounds
    background2 = getColor(Color.cyan, "background2");   //   of surfaces
  }
  
  @Override
protected void initText() {
    String[] t = searchLanguage(text, "en");  // language
    language = getText(language, "language");

    title = getText(t[1], "title");              // title              
    text01 = getText(t[2], "text01");            // 1st index of refraction
    text02 = getText(t[3], "text02");            // 2nd index of refraction:
    text03 = getText(t[4], "text03");            // angle of incidence:      
    text04 = getText(t[5], "text04");            // angle of reflection:
    text05 = getText(t[6], "text05");            // angle of refraction:
    text06 = getText(t[7], "text06");            // critical angle for
    text07 = getText(t[8], "text07");            // total reflection
    text08 = getText(t[9], "text08");            // vacuum (n = 1)
    text09 = getText(t[10], "text09");           // air (n = 1,0003)
    text10 = getText(t[11], "text10");           // water (n = 1,33)
    text11 = getText(t[12], "text11");           // Ethanol (n = 1,36), ethanol (n = 1.36)
    text12 = getText(t[13], "text12");           // Quarzglas (n = 1,46), fused quartz (n = 1.46)
    text13 = getText(t[14], "text13");           // Benzol (n = 1,49), benzene (n = 1.49)
    text14 = getText(t[15], "text14");           // Kronglas N-K5 (n = 1,52), crown glass N-K5 (n = 1.52)
    text15 = getText(t[16], "text15");           // Steinsalz (n = 1,54), rock salt (n = 1.54)
    text16 = getText(t[17], "text16");           // Flintglas LF5 (n = 1,58), flint glass LF5 (n = 1.58)
    text17 = getText(t[18], "text17");           // Kronglas N-SK4 (n = 1,61), crown glass N-SK4 (n = 1.61)
    text18 = getText(t[19], "text18");           // Flintglas SF6 (n = 1,81), flint glass SF6 (n = 1.81)
    text19 = getText(t[20], "text19");           // Diamant (n = 2,42), diamond (n = 2.42)
    coauthor = getText(t[21], "coauthor");       // name of coauthors of the program (not translated)
  }

  @Override
protected void initCanvas() {
    cv = new CanvasAP(this);
    cv.setBounds(0, 0, width0, height);
    add(cv);
  }

  @Override
protected void initPanel() {
    pan = new Panel6(this, bgPanel, 3, gaps); // create panel
    pan.setBounds(width0, 0, width-width0, height);  // 240 = width-width0
    co1 = new JComboBox(); // combo box for medium 1
    co2 = new JComboBox(); // combo box for medium 2

    for (int i = 0; i < nMed; i++) {   // log the components
      zerlegenAngabe(i);
      String s = medien[i];
      co1.addItem(s);
      co2.addItem(s);
    }
    // The extra empty item sits at index nMed; itemStateChanged treats it as a custom medium and
    // keeps n1 and n2 unchanged.
    co1.addItem("");
    co2.addItem("");
    co1.setSelectedIndex(1);
    co2.setSelectedIndex(2);
    pan.add(co1, Color.white, Color.black);
    pan.add(co2, Color.white, Color.black);

    // arrange the panel components
    tfN1 = pan.newInputField(text01, "", bgPanel, Color.black, 4);  // input field for n1
    tfN2 = pan.newInputField(text02, "", bgPanel, Color.black, 4);  // input field for n2
    tfEW = pan.newInputField(text03, degree, bgPanel, Color.black, 4);  // input field for eps1
    lbRW = pan.newOutputField(text04, degree, bgPanel, color2, 4); // output field for angle of reflection
    lbBW = pan.newOutputField(text05, degree, bgPanel, color3, 4); //output field for eps2
    lbGW1 = new JLabel();   // general label
    pan.add(lbGW1, bgPanel, color2);
    lbGW2 = new JLabel();   // general label
    pan.add(lbGW2, bgPanel, 0, 1, 10, 0);
    lbGW2.setForeground(color2);
    lbGW = new JLabel();   // general label
    pan.add(lbGW, bgPanel, 1, 1, 0, 0);
    lbGWGrad = new JLabel();   // general label
    pan.add(lbGWGrad, bgPanel, 2, 1, 0, 10);

    pan.add(1997);   // year
    pan.add(coauthor);  // name of coauthors of the program (not translated)

    tfEW.setText(toString(eps1/(Math.PI/180), 1));       // initial input value
    eintragenIndizes();
    eintragenWinkel();
    medium1 = medien[1]; 
    medium2 = medien[2];
    add(pan);  // add the right panel
    co1.addItemListener(this);
    co2.addItemListener(this);  // add ItemListener of combo boxes 
    cv.addMouseMotionListener(this); // add MouseMotionListener of canvas
  }


  public void run() {
  }

  /* 
   * Returns true if character 'c' at index i in the string s
   * is a digit or a decimal point of a number.     
   */
  boolean zahlOderKomma(String s, int i) { 
    char c = s.charAt(i);
    return (Character.isDigit(c) || c == ',' || c == '.');
  }

  /* 
   * Schlüsselt eine Angabe s auf in Namen des Mediums
   * und Brechungsindex, z.B. "Quarzglas (n = 1,46)" 
   * spaltet auf in "Quarzglas" und 1.46.
   */
  void zerlegenAngabe(int i) {
    String s = "";
    switch (i) {
      case 0: s = text08; break;
      case 1: s = text09; break;
      case 2: s = text10; break;
      case 3: s = text11; break;
      case 4: s = text12; break;
      case 5: s = text13; break;
      case 6: s = text14; break;
      case 7: s = text15; break;
      case 8: s = text16; break;
      case 9: s = text17; break;
      case 10: s = text18; break;
      case 11: s = text19; break;
    }
    int ind = s.indexOf('(');
    // Without '(' the entry is skipped and medien[i] and indizes[i] keep their previous values,
    // null and 0.0 on first use.
    if (ind < 0) return; 
    int k = ind-1;
    while (k >= 0 && s.charAt(k) == ' ') k--;  // delete spaces 
    medien[i] = s.substring(0, k+1);
    ind = s.indexOf('=');
    if (ind < 0) return;
    s = s.substring(ind+1); 
    ind = -1;
    // Skips to the first digit, comma or point after '='; the loop leaves ind at 0 or more, so the
    // ind < 0 test that follows never fires.
    for (ind = 0; ind < s.length() && !zahlOderKomma(s, ind); ind++);
    if (ind < 0) return; else s = s.substring(ind);
    ind = -1;
    // Keeps only the run of digits and separators, so "1,46)" becomes "1,46" and then 1.46 after
    // the comma is replaced.
    for (ind = 0; ind < s.length() && zahlOderKomma(s, ind); ind++);
    if (ind < 0) return; else s = s.substring(0, ind);
    s = s.replaceAll(",", ".");
    // Throws NumberFormatException if no digit follows '=', since the substring is then empty.
    indizes[i] = Double.parseDouble(s);
  }

  /*
   * Returns the refraction angle (in radians) from a given angle of incidence (in radians).
   * (n1 * sin(eps1) = n2 * sin(epsilon2))
   * Returns NaN if total reflection occurs.
   */
  double brechungswinkel(double eps) {
    // Snell's law n1 sin eps1 = n2 sin eps2; for example n1 = 1.33, n2 = 1, eps1 = 60 degrees
    // gives sin = 1.15 > 1, so there is no refracted ray.
    double sin = n1*Math.sin(eps)/n2;
    if (sin > 1. || sin < -1.) return Double.NaN;   // total reflection
    else return Math.asin(sin);
  }

  /* Returns the desired number of fraction places 
   * depending on combo box co.
   */
  int stellenzahl(JComboBox co) {
    int i = co.getSelectedIndex();
    // Index 0 is vacuum with n exactly 1 and shows no decimals; index 1 is air, which needs 4
    // places to show 1.0003.
    if (i == 0) return 0;      // number of fraction places = 0
    else {
      if (i == 1) return 4;
      else
      return 2;
    }
  }


  /* Inscribing the refraction indices depending on the
   * number of fraction places.
   */
  void eintragenIndizes() {
    int st = stellenzahl(co1);
    tfN1.setText(toString(n1, st));
    st = stellenzahl(co2);
    tfN2.setText(toString(n2, st));
  }

  /* 
   * Put in angles of reflection and refraction.
   */
  void eintragenWinkel() { 
    // reflection 
    lbRW.setText(toString(eps1/(Math.PI/180), 1));

    //refraction
    eps2 = brechungswinkel(eps1);
    // refr must be set before painting, because paint and diagram read it to decide whether the
    // refracted ray and marker are drawn.
    refr = !Double.isNaN(eps2);
    String s = refr ? toString(eps2/(Math.PI/180), 1) : "-----";
    lbBW.setText(s);
  }

  /* 
   * Returns the index of the material with refraction index n in the combo box, else -1.
   */
  int index(double n) {
    for (int i = 0; i < nMed; i++)
    if (Math.abs(n-indizes[i]) < 1.E-10) return i;
    return -1;
  }

  /*
   * Sets the texts for the critical angle of total reflection,
   * or clears them if there is no total reflection.
   */
  void textTotalReflection() {
    if (n2 < n1) {  // total reflection
      lbGW1.setText(text06);
      lbGW2.setText(text07);
      // Only defined when n2 < n1, which makes n2/n1 < 1; for water to air, asin(1/1.33) is about
      // 48.8 degrees.
      epsg = Math.asin(n2/n1);
      lbGW.setText(toString(epsg/(Math.PI/180), 1));
      lbGWGrad.setText(degree);
    } 
    else {   // no total reflection
      lbGW1.setText("");
      lbGW2.setText("");
      lbGW.setText("");
      lbGWGrad.setText("");
    }
  }

  /* 
   * Response to special events:
   * An input field was finished by pressing return.
   */
  public void actionPerformed(ActionEvent ae) {
    // Indices are clamped to the range 1 to 5.
    double n1 = inputTF(tfN1, 1, 5, 2), n2 = inputTF(tfN2, 1, 5, 2);

    // index returns -1 for a typed value that matches no medium; setSelectedIndex(-1) clears the
    // selection, so the combo box shows nothing. Setting a combo box calls itemStateChanged, which
    // reads both boxes, so the typed indices are stored only after both are set.
    co1.setSelectedIndex(index(n1));
    co2.setSelectedIndex(index(n2));
    this.n1 = n1;
    this.n2 = n2;
    // Clamped to 0 to 90 degrees, since the ray is drawn only in the upper left quadrant.
    eps1 = (Math.PI/180)*inputTF(tfEW, 0, 90, 1);
    eintragenIndizes();
    eintragenWinkel();
    textTotalReflection();
    cv.repaint(); // display again
  }


  /* 
   * Response to a combo box event.
   */
  public void itemStateChanged(ItemEvent ie) {
    int i = co1.getSelectedIndex() ;
    if (i < nMed && i >=0) {
      medium1 = medien[i];
      n1 = indizes[i];
    } else medium1 = "";
    i = co2.getSelectedIndex() ;
    if (i < nMed && i >=0) {
      medium2 = medien[i];
      n2 = indizes[i];
    } else medium2 = "";
    eintragenIndizes();
    eintragenWinkel();
    textTotalReflection();
    cv.repaint();  // display again
  }


  /*  
   * Mouse is dragged and eps1 is changed correspondingly.
   */
  public void mouseDragged(MouseEvent me) {
    int x = me.getX(), y = me.getY();
    // Only the upper left quadrant is allowed; a point below the surface is lifted to it, giving
    // 90 degrees, and one right of the normal is moved onto it, giving 0.
    if (x <= mx && y > my) y = my;
    else if (x > mx && y <= my) x = mx;
    else if (x > mx && y > my) return;
    // atan2 takes (dx, dy) swapped, so the angle is measured from the upward perpendicular: a
    // point straight above gives 0, one straight left gives pi/2.
    eps1 = Math.atan2(mx-x, my-y);
    tfEW.setText(toString(eps1/(Math.PI/180), 1));
    eintragenWinkel();
    cv.repaint(); // display again
  }

  public void mouseMoved(MouseEvent me)   {
  }


  // inner class CanvasAP

  class CanvasAP extends Canvas6 {

    CanvasAP(AP6 ap) {
      super(ap, bgCanvas);
      fmH = getFontMetrics(fH);
    }

    /* 
     * Paint a ray at angle w relating to perpendicular line.
     */
    void ray(Graphics2D g, double w) {
      double x = mx-r*Math.sin(w);
      double y = my-r*Math.cos(w);
      g.setColor(Color.red); 
      line(g, mx, my, x, y);
    }

    /* 
     * Paint a diagram with 0° <= eps1 <= 90° on horizontal axis
     * and 0° <= eps2 <= 90° on vertical axis, beginning in (x,y).
     */
    void diagram(Graphics2D g, int x, int y) {
      // paint horizontal axis
      g.setColor(Color.black); 
      arrow(g, 1, x, y, x+205, y); 
      for (int w = 10; w <= 90; w += 10) {
        // Scale is 2 pixels per degree, so 90 degrees sits 180 pixels from the origin.
        int xx = x+2*w;
        line(g, xx, y-2.5, xx, y+2.5);
        alignText(g, "" + w + degree, fH, 1, xx+3, y+15);
      }  
      g.drawString("\u03B5", x+200, y+12);  // epsilon
      // paint vertical axes
      arrow(g, 1, x, y, x, y-205); 
      for (int w = 10; w <= 90; w += 10) {
        int yy = y-2*w;
        line(g, x-2.5, yy, x+2.5, yy);
        alignText(g, "" + w + degree, fH, 2, x-3, yy+5);
      }
      alignText(g, "\u03B5'", fH, 2, x-3, y-195);   // epsilon'
      // paint angle function
      double x1 = x, y1 = y;
      while (x1 < x+180) {
        double x0 = x1, y0 = y1;
        x1 += 1.;
        // Converts the pixel offset back to degrees by halving it, then to radians.
        double eps1 = (x1-x)*(Math.PI/180)/2.;
        double eps2 = brechungswinkel(eps1);     
        if (Double.isNaN(eps2)) {
          // Where total reflection begins, the curve is closed with a vertical line up to the 90
          // degree level.
          line(g, x0, y0, x0, y-180); // at total reflection
          break;
        } 
        else y1 = y - eps2*2./(Math.PI/180);
        line(g, x0, y0, x1, y1); 
      }
      if (!refr) return;
      // paint input angles 
      double x0 = x+2*eps1/(Math.PI/180), y0 = y-2*eps2/(Math.PI/180);
      circle(g, x0, y0, 2.5, Color.red); 
      g.setColor(Color.black);
      dashedLine(g, x0, y0, x0, y);
      dashedLine(g, x0, y0, x, y0);
    }   


    @Override
		public void paint(Graphics g) {
      super.paint(g);
      Graphics2D g2 = (Graphics2D) g;
      setAntiAliasing(g2, true);
      g.setFont(fH);

      // paint diagram eps2(eps1)
      diagram(g2, 320, 280);

      // draw backgrounds of the media
      g.setClip(20, 60, 241, 241); 
      // The optically thinner medium gets background1 and the denser one background2; when they
      // are equal both use background2.
      Color c = (n1 < n2) ? background1 : background2;
      rectangle(g2, 0., 0., 280, 360, c, true);
      c = (n2 < n1) ? background1 : background2;
      rectangle(g2, 0., my, 280, 180, c, true);

      // draw perpendicular line
      line(g2, mx, -70, mx, 430.);

      // paint frame
      rectangle(g2, 20., 60., 240., 240., Color.black, false);

      // paint angles eps1 and  eps2
      angle(g2, mx, my, 20., Math.PI/2, eps1, color1);
      ray(g2, eps1);
      // With equal indices nothing is reflected, so the reflected ray is left out.
      if (n1 != n2) {
        angle(g2, mx, my, 20., Math.PI/2-eps1, eps1, color2);
        ray(g2, -eps1);
      }
      if (refr) {
        angle(g2, mx, my, 20., 3*Math.PI/2, eps2, color3);  
        // Adding pi mirrors the ray below the surface into the second medium.
        ray(g2, Math.PI+eps2);
      }
      setAntiAliasing(g2, false);

      // names of the media
      g.setColor(Color.black);
      g.drawString(medium1, 30, 80);
      g.drawString(medium2, 30, 290);
    }
  }
} // end of RefractionAP
