/*
 * Builds small Towers models without any UI and checks the order disks are placed in, the answers
 * to out-of-range queries, and how observers such as MoveCounter are reset and counted.
 */
package hanoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* The rules of Towers that placing and moving rest on. */
public class TowersTest {
  @Test
  public void disksArePlacedLargestFirstAndNoMoreOnceAllAreDown() {
    Towers towers = new Towers(3);
    towers.putDisk(Towers.source);
    towers.putDisk(Towers.transit);
    // Two of three disks are down, so the model is not yet ready; the third makes it ready.
    assertFalse(towers.isReady());
    towers.putDisk(Towers.source);
    assertTrue(towers.isReady());
    // Disks go down largest first: the first putDisk put disk 3 at index 0 of source, and the last
    // put disk 1 on top.
    assertEquals(3, towers.disk(Towers.source, 0));
    assertEquals(1, towers.topDisk(Towers.source));
    assertEquals(Towers.transit, towers.tower(2));
    // All disks are down, so this extra putDisk must leave target empty.
    towers.putDisk(Towers.target);
    assertTrue(towers.free(Towers.target));
  }

  @Test
  public void outOfRangeQueriesAnswerNone() {
    Towers towers = new Towers(2);
    towers.putDisk(Towers.source);
    // Only disk 2 has been placed, so disk 1 has no peg yet; 0 and 3 lie outside the disks 1 to 2.
    assertEquals(Towers.NO_TOWER, towers.tower(1));
    assertEquals(Towers.NO_TOWER, towers.tower(0));
    assertEquals(Towers.NO_TOWER, towers.tower(3));
    assertEquals(Towers.NO_DISK, towers.disk(Towers.source, -1));
    // Source holds one disk, so index 1 is past its top.
    assertEquals(Towers.NO_DISK, towers.disk(Towers.source, 1));
    assertEquals(Towers.NO_DISK, towers.topDisk(Towers.target));
  }

  @Test
  public void observersGetAResetOnAddAndOneCountPerMove() {
    Towers towers = new Towers(2);
    towers.putDisk(Towers.source);
    towers.putDisk(Towers.source);
    MoveCounter counter = new MoveCounter();
    towers.addObserver(counter);
    towers.move(Towers.source, Towers.transit);
    // A move from an empty peg changes nothing and counts nothing.
    towers.move(Towers.target, Towers.source);
    assertEquals("1", counter.getText());
    // The moved disk was the top one, disk 1, which leaves one disk on source.
    assertEquals(1, towers.height(Towers.source));
    assertTrue(towers.free(Towers.target));
    assertEquals(Towers.transit, towers.tower(1));
    // Adding another observer resets the existing counter back to 0 as well.
    towers.addObserver(new MoveCounter());
    assertEquals("0", counter.getText());
  }
}
