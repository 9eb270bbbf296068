import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Panel on the right border: rows of up to columns cells, placed by setBounds.
 * The first column takes five eighths of the width, the others share the rest.
 */
public class Panel6 extends JPanel {

  final int rowHeight = 22;  // height of a row
  final Font font = new Font("SansSerif", Font.PLAIN, 11);  // font of the components
  final AP6 ap;              // content panel, receives Enter from the input fields
  final int columns;         // number of columns
  /**
   * There must be one entry for every row started, or add throws ArrayIndexOutOfBoundsException.
   */
  final int[] gaps;          // additional gap above each row
  int row = 0, y = 0;        // number and top of the next row
  int top;                   // top of the current row
  /**
   * Entry i belongs to component i, so components must be added only through add(c, bg, col,
   * width, ...).
   */
  List<int[]> cells = new ArrayList<>();  // top, column, width, left and right gap of each component

  public Panel6(AP6 ap, Color bg, int columns, int[] gaps) {
    this.ap = ap;
    this.columns = columns;
    this.gaps = gaps;
    setLayout(null);
    setBackground(bg);
  }

  /* 
   * Adds a row of full width.
   */
  void add(Component c, Color bg, Color fg) {
    c.setForeground(fg);
    // Spanning all columns from column 0 covers the whole width, with a 10-pixel margin on each
    // side.
    add(c, bg, 0, columns, 10, 10);
  }

  /* 
   * Adds a cell of width columns from column col; column 0 starts a new row.
   */
  void add(Component c, Color bg, int col, int width, int leftGap, int rightGap) {
    if (col == 0) {
      // With gaps {0, 5} and a row height of 22, row 0 starts at 0 and row 1 at 27. Later cells of
      // the same row share its top.
      top = y+gaps[row++];
      y = top+rowHeight;
    }
    c.setBackground(bg);
    c.setFont(font);
    cells.add(new int[] {top, col, width, leftGap, rightGap});
    // Container.add appends, so the component index stays equal to its entry in cells.
    add(c);
  }

  void add(int year) {  // copyright
    add("\u00A9 " + year);
  }

  void add(String s) {  // row of text
    add(new JLabel(s), getBackground(), Color.black);
  }

  JTextField newInputField(String text, String unit, Color bg, Color fg, int n) {
    JTextField tf = new JTextField(n);
    // Enter in this field sends an ActionEvent to the content panel.
    tf.addActionListener(ap);
    field(text, tf, unit, bg, fg);
    return tf;
  }

  JLabel newOutputField(String text, String unit, Color bg, Color fg, int n) {
    JLabel lb = new JLabel();
    field(text, lb, unit, bg, fg);
    return lb;
  }

  // row of label, value and unit
  private void field(String text, Component value, String unit, Color bg, Color fg) {
    JLabel lb = new JLabel(text), lbUnit = new JLabel(unit);
    lb.setForeground(fg);
    value.setForeground(fg);
    lbUnit.setForeground(fg);
    add(lb, bg, 0, 1, 10, 0);
    add(value, Color.white, 1, 1, 0, 0);
    add(lbUnit, bg, 2, 1, 5, 10);
  }

  // left border of column col
  private int x(int col) {
    int w = getWidth();
    // columns must be at least 2, or any column above 0 divides by zero. For example, with width
    // 200 and 3 columns: x(1) = 125, x(2) = 162, x(3) = 200, the right border.
    return (col == 0) ? 0 : w*5/8+(col-1)*(w*3/8)/(columns-1);
  }

  @Override
  public void doLayout() {
    for (int i = 0; i < cells.size(); i++) {
      int[] c = cells.get(i);
      // The right border is the left border of the first column after the cell, minus the right
      // gap.
      int x1 = x(c[1])+c[3], x2 = x(c[1]+c[2])-c[4];
      getComponent(i).setBounds(x1, c[0], x2-x1, rowHeight);
    }
  }
}
