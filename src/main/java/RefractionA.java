/**
 * On start, creates the refraction panel, links this object to it, initializes it, then adds it to
 * the content pane.
 */
public class RefractionA extends A6 {

  @Override
public void start() {
    content = new RefractionAP();
    content.setApplet(this);
    content.initAP(false, null, false);
    getContentPane().add(content);
  }
}
