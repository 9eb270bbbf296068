// Example host for the applet RefractionA, in place of a browser: it hands its
// key=value arguments to the applet as parameters, calls init() and start() and
// shows the applet in a frame.
// Run: java -cp target/classes examples/AppletHost.java language=de

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * The arguments become the applet's parameters, which the host itself never reads.
 */
public class AppletHost {

  public static void main(String[] args) {
    Map<String, String> par = new HashMap<>();  // parameters of the applet
    for (String a : args) {
      // Only the first '=' splits, so a value may contain '='. An argument without '=' gives -1
      // here, and substring then throws StringIndexOutOfBoundsException.
      int i = a.indexOf('=');
      par.put(a.substring(0, i), a.substring(i+1));
    }
    RefractionA applet = new RefractionA();
    // The stub must be set before init(), because the applet's getParameter reads through it.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) { return par.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
    applet.start();
    JFrame f = new JFrame("RefractionA");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.add(applet);
    f.pack();
    f.setVisible(true);
  }
}
