public class RefractionP extends P6 {  // P6 application program
  
  public RefractionP() {   // program constructor
    content = new RefractionAP();
    content.setProg(this);
    // Application mode; the labels are read from refraction.txt.
    content.initAP(true, "refraction.txt", false);  // text file
    // title is available only after initAP has loaded the texts.
    setTitle(content.title);
    getContentPane().add(content);
    pack();
  }

  static public void main(String[] args) {  // static main method
    new RefractionP().setVisible(true);
  }
}
