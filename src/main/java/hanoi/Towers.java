package hanoi;

import java.util.Observable;
import java.util.Observer;

/**
 * The Towers modells the current configuration of 
 * the towers during play, and tells its Observers
 * of any recent changes to the tower configuration.
 * @see hanoi.Hanoi
 * @see hanoi.TowersView
 * @see java.util.Observable
 */
public class Towers extends Observable {
  /**
   * Peg numbers index height and disk, so they must stay 0, 1 and 2.
   */
  public static final int source = 0;
  public static final int target = 1;
  public static final int transit = 2;
  /**
   * Disks are numbered 1..size, so 0 can mean no disk; tower has size+1 slots and index 0 is
   * unused.
   */
  public static final int NO_DISK = 0;
  public static final int NO_TOWER = -1;
  private int size;
  private int[] height;
  private int[][] disk;
  private int[] tower;
  private int currentDisk = NO_DISK;
  private boolean ready;
  
/** Creates a new Towers modell with sticks as indicated
 * by the given size. No disk is placed yet.
 * @param size Is the number of disks. */
  public Towers(int size) {
    this.size = size;
    height = new int[3];
    disk = new int[3][size];
    tower = new int[size+1];
    height[source] = 0;
    height[target] = 0;
    height[transit] = 0;
    for(int i = 1; i <= size; i++) {
      tower[i] = NO_TOWER;
    }
    // Disks are placed largest first, so every peg is built with smaller disks above larger ones.
    currentDisk = size;
    ready = false;
  }

/** Puts the current disk user is preparing on `peg'.
 * Reduces the size of the current disk as there are now
 * one less Disk left to play. */
  public synchronized void putDisk(int peg) {
/* If all disks have been placed it is wrong to place any more */
    if (currentDisk != NO_DISK) {
/* Place the current disk user is trying to move */
      int h = height(peg);
      disk[peg][h] = currentDisk;
      height[peg] = h + 1;
/* Save the disk's new tower */
      tower[currentDisk] = peg;	
      currentDisk--; 
/* When we have no currentDisk left, then we are ready to start! */
      if (currentDisk == NO_DISK) {
        ready = true;
      }
    }
  }

/** Checks to see if we are ready to start play, that is,
 * if all the disks (size we started with) have been placed. */
  public boolean isReady() {
    return ready;
  }

/** Returns the size of the towers. */
  public synchronized int size() {
    return size;
  }

/** Returns true if given peg is free. */
  public synchronized boolean free(int peg) {
    return (height[peg] == 0);
  }

/** Returns the diameter of the top disk on the given peg. */
  public synchronized int topDisk(int peg) {
    int top = NO_DISK; 
    if (height[peg] > 0) {
      top = disk[peg][height[peg] - 1];
    }
    return top;
  }

/** Returns the height (occupancy) on peg. */
  public synchronized int height(int peg) {
    return height[peg];
  }

/** Returns the diameter of the level'th disk on the given peg; 
 * as the disk start enumeration at 1, valid levels start at 0 */
  public synchronized int disk(int peg, int level) {
    int d = NO_DISK;
    if (level >= 0 && level < height[peg]) {
      d = disk[peg][level];
    }
    return d;
  }

/** returns the tower that the disk is on,
 * or NO_TOWER if the disk is not there. */
  public synchronized int tower(int disk) {
    int tower = NO_TOWER;
    if (disk > NO_DISK && disk <= size) {
      tower = this.tower[disk];
    }
    return tower;
  }

/** Returns true if all disks are on the target peg. */
  public synchronized boolean success() {
    return (height[target] == size);
  }

/** Moves the top disk from source to destination, if source
 * peg is not free. */
  public synchronized void move(int source, int destination) {
    // Only an empty source is rejected; disk sizes are not compared here. The null argument tells
    // observers this was a move, not a reset.
    if (height[source] > 0) {
      int topDisk = topDisk(source);
      height[source] = height[source] - 1;
      disk[destination][height[destination]] = topDisk;
      height[destination] = height[destination] + 1;
      tower[topDisk] = destination;
      updated(null);
    }
  }

/** Adds a new Observer and sets it to a known state by flagging
 * that a reset has taken place. */
  public synchronized void addObserver(Observer obs) {
    // Every observer, not just the new one, receives the reset.
    super.addObserver(obs);
    updated("reset");
  }

/** Notify observers of any changes in the towers representation.
 * This method must call `super.setChanged()' before notifying the
 * observers. */
  private synchronized void updated(Object arg) {
    // notifyObservers does nothing unless the changed flag is set, and it clears the flag again.
    // Observers run on the calling thread.
    super.setChanged();
    super.notifyObservers(arg);
  }
}
