package hanoi;

/**
 * The Strategy is a separate Thread which solves the puzzle
 * recursively, performing one move each time it is notified.
 * @see hanoi.Towers, Hanoi
 */
public class Strategy extends Thread {
  private final Towers towers;

  public Strategy(Towers towers) {
    this.towers = towers;
  }

  public void run() {
    recSolve(towers.size(), Towers.target); // move all disks to the target peg
  }

/* The recursive solution: */
  private void recSolve(int disks, int target) {
    if (disks > 0) {
      int tower =  towers.tower(disks);
      if (tower == target) {
        recSolve(disks-1, target);
      } else {
        // Park the smaller disks on the third peg, move this disk, then restack them on it; a
        // plain tower of 3 takes 7 moves.
        recSolve(disks-1, other(tower, target));
        move(tower, target);
        recSolve(disks-1, target);
      }
    }
  }
/* Returns the peg that is neither source nor destination. */
  private static int other(int source, int destination) {
    // Only called with distinct pegs; the result equals 3 - source - destination.
    if (source == Towers.source) {
      if (destination == Towers.target) {
	return Towers.transit;
      } else {
	return Towers.target;
      }
    } else if(source == Towers.target) {
      if (destination == Towers.transit) {
	return Towers.source;
      } else {
	return Towers.transit;
      }
    } else {
      if (destination == Towers.source) {
        return Towers.target;
      } else {
        return Towers.source;
      }
    }
  }

/* Moving a disk, allow the thread to sleep and notify when allowed */
  private synchronized void move(int source, int destination) {
    // Blocks until the Move button notifies this object; an interrupt is ignored and the move
    // still happens. Then notifies the button, which waits to see the move before it looks for
    // success.
    try {
/* wait releases the lock on the object, i.e Strategy */
      wait();
    } catch (InterruptedException ie) {}
    towers.move(source, destination);
    notify();
  }
}
