package hanoi;

import java.awt.Color;
import java.awt.Font;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;

/**
 * The MoveCounter - a subclass of JLabel - 
 * updates when observing a Towers object. 
 * @see hanoi.Towers, Hanoi
 */
public class MoveCounter extends JLabel
    implements Observer {
  private int count;
  public MoveCounter() {
    super("0", JLabel.CENTER);
    setFont(new Font("Arial",Font.BOLD,14));
    setForeground(Color.red);
  }
  /**
   * A non-null argument is a reset from Towers.addObserver; null marks one completed move.
   */
  public void update(Observable obs, Object reset) {
    if (reset != null) {
      count = 0;
    } else {
      count++;
    }
    setText(count+"");
  }
}
