package hanoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* The solver thread, woken as the Move button wakes it. */
public class StrategyTest {
  /* Waits until every live Strategy thread waits for its next wake-up, or has ended. */
  static void awaitSolvers() throws InterruptedException {
    while (Thread.getAllStackTraces().keySet().stream().anyMatch(
        t -> t instanceof Strategy && t.getState() != Thread.State.WAITING)) {
      Thread.sleep(5);
    }
  }

  @Test
  public void solvesAMixedPlacementInTheFewestMovesOneMovePerWakeUp() throws Exception {
    Towers towers = new Towers(3);
    towers.putDisk(Towers.transit);
    towers.putDisk(Towers.source);
    towers.putDisk(Towers.target);
    MoveCounter counter = new MoveCounter();
    towers.addObserver(counter);
    Strategy strategy = new Strategy(towers);
    strategy.start();
    awaitSolvers();
    // 5 moves are the fewest that bring this placement onto the middle peg.
    for (int moves = 1; moves <= 5; moves++) {
      assertFalse(towers.success());
      synchronized(strategy) {
        strategy.notify();
      }
      awaitSolvers();
      assertEquals(moves+"", counter.getText());
    }
    strategy.join(1000);
    assertFalse(strategy.isAlive());
    assertTrue(towers.success());
  }

  @Test
  public void makesNoMoveWhenAllDisksAreOnTheMiddlePeg() throws Exception {
    Towers towers = new Towers(2);
    towers.putDisk(Towers.target);
    towers.putDisk(Towers.target);
    Strategy strategy = new Strategy(towers);
    strategy.start();
    strategy.join(1000);
    assertFalse(strategy.isAlive());
  }
}
