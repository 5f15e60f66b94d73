/*
 * Tests the board game screen by starting the mod's entrypoints, pressing keys on the stub client
 * singleton, ticking it and reading GameScreen's static grid and score through reflection. Keys
 * reach key bindings only while no screen is open, and a binding's press turns into an open screen
 * only on the next tick. Each test seeds its own board through open, because grid and score
 * outlive a single case.
 */
package zaldatro.lachymod.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import example.ExampleClient;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import zaldatro.lachymod.net.screens.GameScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Through the mod as the loader and the client join it; the board is static, so each case sets its own. */
class GameTest {
    private static final class_310 client = class_310.method_1551();
    private static int[][] grid;
    private static Field score;

    @BeforeAll
    static void start() throws Exception {
        ExampleClient.start();
        // Reflection is needed because grid is static and private to GameScreen; get(null) reads
        // the static value, and writes into its columns reach the screen.
        Field field = GameScreen.class.getDeclaredField("grid");
        field.setAccessible(true);
        grid = (int[][]) field.get(null);
        score = GameScreen.class.getDeclaredField("score");
        score.setAccessible(true);
    }

    /** Opens the board through L and a tick, then puts the given columns and score on it. */
    private static void open(int[][] columns, int points) throws Exception {
        // Closing any screen first matters, because with a screen open the L press would go to
        // that screen rather than to the binding.
        client.method_1507(null);
        client.pressKey(GLFW.GLFW_KEY_L);
        client.tick();
        // Cloning keeps the test's arrays unchanged, so a shared array such as none, used for
        // several columns, is not aliased or moved.
        for (int x = 0; x < 4; x++) grid[x] = columns[x].clone();
        score.setInt(null, points);
    }

    private static int tiles() {
        return (int) Arrays.stream(grid).flatMapToInt(Arrays::stream).filter(v -> v != 0).count();
    }

    @Test
    void lOpensTheBoardAndEscapeClosesIt() {
        // The mod's binding is the first one registered on the client.
        class_304 binding = client.keyBindings.get(0);
        assertEquals("key.lachymod.spook", binding.translationKey);
        assertEquals(GLFW.GLFW_KEY_L, binding.code);

        client.method_1507(null);
        for (int[] column : grid) Arrays.fill(column, 0);
        client.pressKey(GLFW.GLFW_KEY_L);
        // A press only counts on the binding; nothing opens until the tick's listeners run.
        assertNull(client.screen);
        client.tick();
        assertInstanceOf(GameScreen.class, client.screen);
        // Opening an empty board seeds two tiles.
        assertEquals(2, tiles());

        // Reopening keeps the game in progress and adds no tile.
        int[][] board = Arrays.stream(grid).map(int[]::clone).toArray(int[][]::new);
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.screen);
        client.pressKey(GLFW.GLFW_KEY_L);
        client.tick();
        assertInstanceOf(GameScreen.class, client.screen);
        assertArrayEquals(board, grid);
    }

    @Test
    void eachKeySlidesAndMergesItsWay() throws Exception {
        int[] all = {2, 2, 2, 2}, three = {2, 2, 2, 0}, none = {0, 0, 0, 0};
        // key, its arrow, the board as columns grid[x], the board after the move, the score it adds
        Object[][] moves = {
            {GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_UP, new int[][]{all, none, none, none}, new int[][]{{4, 4, 0, 0}, none, none, none}, 8},
            {GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_DOWN, new int[][]{three, none, none, none}, new int[][]{{0, 0, 2, 4}, none, none, none}, 4},
            {GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_LEFT, new int[][]{three, three, three, three}, new int[][]{{4, 4, 4, 0}, {4, 4, 4, 0}, none, none}, 24},
            {GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_RIGHT, new int[][]{three, three, three, none}, new int[][]{none, none, {2, 2, 2, 0}, {4, 4, 4, 0}}, 12},
        };
        for (Object[] move : moves) {
            // A letter and its arrow each get a fresh copy of the same board, so both must give
            // the same result.
            for (int key : new int[]{(int) move[0], (int) move[1]}) {
                int[][] after = (int[][]) move[3];
                open((int[][]) move[2], 10);
                client.pressKey(key);
                // The score starts at 10; for W, {2,2,2,2} merges into {4,4}, adding 4 + 4 = 8, so
                // 18 is expected.
                assertEquals(10 + (int) move[4], score.getInt(null), "score after key " + key);
                // All but one cell match; that one was empty and now holds the new tile.
                int spawned = 0;
                for (int x = 0; x < 4; x++) {
                    for (int y = 0; y < 4; y++) {
                        if (grid[x][y] == after[x][y]) continue;
                        // The only differing cell must be empty after the move and hold a new 2 or
                        // 4.
                        assertTrue(after[x][y] == 0 && (grid[x][y] == 2 || grid[x][y] == 4), "key " + key + " at " + x + "," + y);
                        spawned++;
                    }
                }
                assertEquals(1, spawned, "tiles spawned after key " + key);
            }
        }
    }

    @Test
    void aKeyTowardABlockedSideChangesNothing() throws Exception {
        // Both tiles sit in the top row against the left edge, and 4 and 2 cannot merge, so up and
        // left move nothing.
        int[][] board = {{4, 0, 0, 0}, {2, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
        open(board, 6);
        client.pressKey(GLFW.GLFW_KEY_UP);
        client.pressKey(GLFW.GLFW_KEY_LEFT);
        // No tile spawns when nothing moved.
        assertArrayEquals(board, grid);
        assertEquals(6, score.getInt(null));
    }

    @Test
    void rAndAStuckBoardRestartButAPairLeftPlaysOn() throws Exception {
        // This board still has moves, yet R restarts it anyway: the score drops to 0 and two new
        // tiles appear.
        open(new int[][]{{2, 4, 8, 0}, {4, 8, 2, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}}, 50);
        client.pressKey(GLFW.GLFW_KEY_R);
        assertEquals(0, score.getInt(null));
        assertEquals(2, tiles());

        int[] a = {2, 4, 2, 4}, b = {4, 2, 4, 2};
        // Alternating columns leave no equal neighbour across or down and no empty cell, so any
        // key, here X, restarts.
        open(new int[][]{a, b, a, b}, 50);
        client.pressKey(GLFW.GLFW_KEY_X);
        assertEquals(0, score.getInt(null));
        assertEquals(2, tiles());

        // A board with a pair left, across or down, or an empty cell, plays on.
        for (int[] last : new int[][]{{2, 16, 8, 16}, {8, 8, 16, 32}, {8, 16, 8, 0}}) {
            // The first last column matches a across in row 0, the second pairs 8 and 8 down, and
            // the third leaves an empty cell.
            int[][] board = {a, b, a, last};
            open(board, 50);
            client.pressKey(GLFW.GLFW_KEY_X);
            // X is not a move key, so a board that can still be played stays as it was.
            assertArrayEquals(board, grid);
        }
    }

    @Test
    void aFrameShowsTheTilesAndTheScore() throws Exception {
        int[] none = {0, 0, 0, 0};
        open(new int[][]{{2, 0, 0, 0}, none, none, {0, 0, 0, 2048}}, 12);
        BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
        client.screen.method_25394(new class_332(image), 0, 0, 0);

        // The board spans 178 pixels from (111, 31); each tile is 40 wide, 46 apart.
        assertEquals(0xFFEEE4DA, image.getRGB(112, 32));
        assertEquals(0xFFCDC1B4, image.getRGB(112 + 46, 32));
        assertEquals(0xFFEDC22E, image.getRGB(112 + 3 * 46, 32 + 3 * 46));
        boolean scoreDrawn = false;
        // The score counts as drawn if any black pixel appears in the strip above the board.
        for (int x = 10; x < 80; x++) {
            for (int y = 10; y < 22; y++) scoreDrawn |= image.getRGB(x, y) == 0xFF000000;
        }
        assertTrue(scoreDrawn);
    }
}
