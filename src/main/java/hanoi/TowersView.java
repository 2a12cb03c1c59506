package hanoi;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Observer;

/**
 * The TowersView is the main Observer of the Towers. 
 * The TowersView implements the `update' method of `Observer'.
 * The TowersView is a Canvas with MouseListener, used to 
 * give the players control to place the disks in the beginning
 * of a game.
 * @see hanoi.Towers
 * @see hanoi.Hanoi
 * @see java.util.Observer
 */
public class TowersView extends Canvas implements 
    Observer, MouseListener {
  private static final int depth = 16; // #pixels between presentation of disks
  private final Hanoi.MoveButton moveButton;
  private Towers towers = null;

  public TowersView(Hanoi.MoveButton moveButton) {
    this.moveButton = moveButton;
    setBackground(new Color(0.2f, 0.4f, 1.f));
    addMouseListener(this);
  } 

/** Implementer of the MouseListener; used by player when placing 
 * disks and, once all are placed, to start the strategy and arm the
 * `move'-button (moveButton).
 * See Towers.putDisk(peg) for details.
 */
  public void mouseClicked(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    // Clicks count only before all disks are down and above y 350. Each click band is 100 pixels
    // wide, centred on a peg.
    if (towers != null && !towers.isReady() && y < 350) {
            if (x > 150 && x < 250) {
                    towers.putDisk(Towers.source);
            } else if (x > 350 && x < 450) {
                   towers.putDisk(Towers.target);
            } else if (x > 550 && x < 650) {
                   towers.putDisk(Towers.transit);
            }
            repaint();
      // The strategy is set before the button is enabled. If every disk went onto the target peg,
      // the thread ends without moves.
      if (towers.isReady()) {
        Strategy strategy = new Strategy(towers);
        moveButton.setStrategy(strategy);
        strategy.start();
        moveButton.setEnabled(true);
      }
    }   
 }

  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
      
  public void paint(Graphics g) {
    g.setColor(Color.blue);
    g.fillOval(20, 210, 760, 144);
    // Until the first reset arrives there is no Towers, so only bare sticks are drawn.
    if(towers != null) {
 /* The coordinates of the towers are fixed pixel positions */
      drawTower(Towers.source, 200, 300, g);
      drawTower(Towers.target, 400, 240, g);
      drawTower(Towers.transit, 600, 300, g);
    } else {
      drawStick(200, 300, g);
      drawStick(400, 240, g);
      drawStick(600, 300, g);    
    }
  }

/* Draw the disks and the stick of peg at (x, bottomY) */
  private void drawTower(
      int peg, int x, int bottomY, Graphics g) {
    // Disk 1 is drawn at size 4, 80 pixels wide; disk 7 at size 10, 200 pixels wide.
    for(int level=0; level < towers.height(peg); level++) {
/* Disk sizes are drawn offset by 3 */
      int d = towers.disk(peg, level) + 3;
      drawDisk(d, x, bottomY-level*depth, g);
    }
    g.setColor(new Color(0f, 0f, 0.6f));
    g.fillOval(x-4, bottomY-144-4, 7, 7);
    g.fillOval(x-5, bottomY-towers.height(peg)*depth+1, 9, 4); 
    // 144 is 9 levels of 16 pixels. The stick stops just above the top disk, and with no disks its
    // height of 147 matches drawStick.
    g.fillRect(x-4, bottomY-144, 8,
        (9-towers.height(peg))*depth+4-1);
  }

  private void drawStick(int x, int bottomY, Graphics g) {
    g.setColor(new Color(0f, 0f, 0.6f));
    g.fillOval(x-4, bottomY-144-4, 7, 7);
    g.fillOval(x-5, bottomY+1, 9, 4); 
    g.fillRect(x-4, bottomY-144, 8, 144+4-1);
  }

  private void drawDisk(int size, int x, int y, Graphics g) {
    int d;
    // Drawn sizes above 8 (disks 6 and 7) place their body band 2 pixels lower.
    if (size > 8) {
      d = 0;
    } else {
      d = 2;
    }
    g.setColor(Color.orange);
    g.fillOval(x-10*size, y-size, 20*size, 4*size);  
    g.fillRect(x-10*size, y-8-d, 20*size+1, 16);
    g.setColor(Color.yellow);
    g.fillOval(x-10*size, y-size-16, 20*size, 4*size);  
  }

/** Implementer of the Observer, see also Towers (Observed). */
  public void update(Observable obs, Object obj) {
    towers = (Towers) obs;
    repaint();
  }
}
