import javax.swing.JApplet;

/*
 * Applet holding the content panel.
 */
public class A6 extends JApplet {

  /**
   * The tests read this field after start() to reach the panel.
   */
  AP6 content;  // content panel
}
