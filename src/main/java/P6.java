import javax.swing.JFrame;

/*
 * Window of an application program; closing it ends the program.
 */
public class P6 extends JFrame {

  /**
   * The tests read this field right after construction to reach the panel.
   */
  AP6 content;  // content panel

  public P6() {
    setDefaultCloseOperation(EXIT_ON_CLOSE);
  }
}
