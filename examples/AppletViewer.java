/*
Stands in for the applet viewer, which no longer runs here:
it does what a viewer does for a page holding
<applet code="hanoi.Hanoi" width="800" height="600">, and no more.
Run, under a display, after `mvn package`:
  java -cp target/classes examples/AppletViewer.java
*/
import javax.swing.JFrame;

public class AppletViewer {
  public static void main(String[] args) {
    JFrame frame = new JFrame("hanoi.Hanoi");
    frame.setSize(800, 600);
    hanoi.Hanoi applet = new hanoi.Hanoi();
    frame.getContentPane().add(applet);
    applet.init();
    applet.start();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
}
