/*
 * Runs a 4x4 2048 game inside a client screen. The grid, score and layout origin are static, so
 * they outlive any one screen instance and survive reopening. Setup centers the board and seeds
 * two tiles only when the grid is empty. Each key press runs one slide-and-merge method, adds a
 * tile if the grid changed, and resets when no move is left. Rendering reads the grid each frame
 * and draws a colored square with the value per cell.
 */
package zaldatro.lachymod.net.screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class GameScreen extends class_437 {
    private static final int SIZE = 4;
    // Indexed as grid[x][y]
    private static final int[][] grid = new int[SIZE][SIZE];
    /**
     * startX and startY are recomputed on every setup call; tileSize and padding fix the cell
     * stride at 46.
     */
    private static int startX, startY, tileSize = 40, padding = 6;
    /**
     * Grows by each merged tile's new value; only resetGame clears it.
     */
    private static int score = 0;

    public GameScreen() {
        super(class_2561.method_43470("2048"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centers the board: its span is 4*40 + 3*6 = 178, so a field_22789 of 400 gives startX
        // (400-178)/2 = 111.
        startX = (this.field_22789 - (SIZE * tileSize + (SIZE - 1) * padding)) / 2;
        startY = (this.field_22790 - (SIZE * tileSize + (SIZE - 1) * padding)) / 2;

        // Adds two tiles only to an empty board, so reopening or resizing keeps the game in progress.
        if (Arrays.stream(grid).flatMapToInt(Arrays::stream).allMatch(value -> value == 0)) {
            spawnTile();
            spawnTile();
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.method_74228();
        boolean moved = false;

        switch (key) {
            case GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_UP -> moved = moveUp();
            case GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_DOWN -> moved = moveDown();
            case GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_LEFT -> moved = moveLeft();
            case GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_RIGHT -> moved = moveRight();
            // Resetting already spawns two tiles and leaves moved false, so no third tile is
            // added.
            case GLFW.GLFW_KEY_R -> resetGame();
        }

        // Spawning only on change means pressing toward a side that is already packed adds no
        // tile.
        if (moved) spawnTile();
        if (isGameOver()) resetGame();

        return super.method_25404(input);
    }

    /**
     * Per column: pack nonzero tiles toward y=0, merge equal neighbors, repack, then write back.
     * Example: [2,2,2,0] packs to [2,2,2,0], merges to [4,0,2,0], repacks to [4,2,0,0] and adds 4
     * to score.
     */
    private static boolean moveUp() {
        boolean moved = false;
        for (int x = 0; x < SIZE; x++) {
            int[] column = new int[SIZE];
            int index = 0;
            for (int y = 0; y < SIZE; y++) {
                if (grid[x][y] != 0) {
                    column[index++] = grid[x][y];
                }
            }
            for (int y = 0; y < SIZE - 1; y++) {
                // Zeroing the partner stops a tile from merging twice in one move: [4,4,4,4]
                // becomes [8,0,8,0], then [8,8,0,0].
                if (column[y] != 0 && column[y] == column[y + 1]) {
                    column[y] *= 2;
                    score += column[y];
                    column[y + 1] = 0;
                    moved = true;
                }
            }
            // The second pack closes the gaps that merging leaves.
            int[] newColumn = new int[SIZE];
            index = 0;
            for (int y = 0; y < SIZE; y++) {
                if (column[y] != 0) {
                    newColumn[index++] = column[y];
                }
            }
            for (int y = 0; y < SIZE; y++) {
                // Also catches pure slides with no merge, like [0,2,0,0] becoming [2,0,0,0].
                if (grid[x][y] != newColumn[y]) {
                    moved = true;
                }
                grid[x][y] = newColumn[y];
            }
        }
        return moved;
    }

    /**
     * Mirrors moveUp, filling from y=3 and merging from the bottom: [2,2,2,0] packs to [0,2,2,2],
     * merges to [0,2,0,4], and ends as [0,0,2,4].
     */
    private static boolean moveDown() {
        boolean moved = false;
        for (int x = 0; x < SIZE; x++) {
            int[] column = new int[SIZE];
            int index = SIZE - 1;
            for (int y = SIZE - 1; y >= 0; y--) {
                if (grid[x][y] != 0) {
                    column[index--] = grid[x][y];
                }
            }
            for (int y = SIZE - 1; y > 0; y--) {
                if (column[y] != 0 && column[y] == column[y - 1]) {
                    column[y] *= 2;
                    score += column[y];
                    column[y - 1] = 0;
                    moved = true;
                }
            }
            int[] newColumn = new int[SIZE];
            index = SIZE - 1;
            for (int y = SIZE - 1; y >= 0; y--) {
                if (column[y] != 0) {
                    newColumn[index--] = column[y];
                }
            }
            for (int y = 0; y < SIZE; y++) {
                if (grid[x][y] != newColumn[y]) {
                    moved = true;
                }
                grid[x][y] = newColumn[y];
            }
        }
        return moved;
    }

    /**
     * Same algorithm as moveDown but along each row, packing toward x=3.
     */
    private static boolean moveRight() {
        boolean moved = false;
        for (int y = 0; y < SIZE; y++) {
            int[] row = new int[SIZE];
            int index = SIZE - 1;
            for (int x = SIZE - 1; x >= 0; x--) {
                if (grid[x][y] != 0) {
                    row[index--] = grid[x][y];
                }
            }
            for (int x = SIZE - 1; x > 0; x--) {
                if (row[x] != 0 && row[x] == row[x - 1]) {
                    row[x] *= 2;
                    score += row[x];
                    row[x - 1] = 0;
                    moved = true;
                }
            }
            int[] newRow = new int[SIZE];
            index = SIZE - 1;
            for (int x = SIZE - 1; x >= 0; x--) {
                if (row[x] != 0) {
                    newRow[index--] = row[x];
                }
            }
            for (int x = 0; x < SIZE; x++) {
                if (grid[x][y] != newRow[x]) {
                    moved = true;
                }
                grid[x][y] = newRow[x];
            }
        }
        return moved;
    }

    /**
     * Same algorithm as moveUp but along each row, packing toward x=0.
     */
    private static boolean moveLeft() {
        boolean moved = false;
        for (int y = 0; y < SIZE; y++) {
            int[] row = new int[SIZE];
            int index = 0;
            for (int x = 0; x < SIZE; x++) {
                if (grid[x][y] != 0) {
                    row[index++] = grid[x][y];
                }
            }
            for (int x = 0; x < SIZE - 1; x++) {
                if (row[x] != 0 && row[x] == row[x + 1]) {
                    row[x] *= 2;
                    score += row[x];
                    row[x + 1] = 0;
                    moved = true;
                }
            }
            int[] newRow = new int[SIZE];
            index = 0;
            for (int x = 0; x < SIZE; x++) {
                if (row[x] != 0) {
                    newRow[index++] = row[x];
                }
            }
            for (int x = 0; x < SIZE; x++) {
                if (grid[x][y] != newRow[x]) {
                    moved = true;
                }
                grid[x][y] = newRow[x];
            }
        }
        return moved;
    }

    /**
     * Only 0 and the powers of two up to 2048 have their own color; any other value, such as 4096,
     * gets the default.
     */
    private static int getColor(int value) {
        return switch (value) {
            case 0 -> 0xFFCDC1B4;
            case 2 -> 0xFFEEE4DA;
            case 4 -> 0xFFEDE0C8;
            case 8 -> 0xFFF2B179;
            case 16 -> 0xFFF59563;
            case 32 -> 0xFFF67C5F;
            case 64 -> 0xFFF65E3B;
            case 128 -> 0xFFEDCF72;
            case 256 -> 0xFFEDCC61;
            case 512 -> 0xFFEDC850;
            case 1024 -> 0xFFEDC53F;
            case 2048 -> 0xFFEDC22E;
            default -> 0xFF3C3A32;
        };
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        drawBoard(guiGraphics);
        // The score sits at a fixed (10,10) corner rather than relative to the board origin.
        guiGraphics.method_51433(class_310.method_1551().field_1772, "Score: " + score, 10, 10, 0xFF000000, false);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Cell (x,y) is drawn at startX + 46x, startY + 46y; for example x=2 gives startX+92. It uses
     * whatever origin the last setup computed.
     */
    public static void drawBoard(class_332 guiGraphics) {
        class_310 minecraft = class_310.method_1551();
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                int value = grid[x][y];
                int xPos = startX + x * (tileSize + padding);
                int yPos = startY + y * (tileSize + padding);

                guiGraphics.method_25294(xPos, yPos, xPos + tileSize, yPos + tileSize, getColor(value));

                if (value != 0) {
                    String text = String.valueOf(value);
                    // The text starts at the tile's horizontal midpoint and 4 pixels above its
                    // vertical midpoint.
                    guiGraphics.method_51433(minecraft.field_1772, text, xPos + tileSize / 2, yPos + tileSize / 2 - 4, 0xFF000000, false);
                }
            }
        }
    }

    private boolean isGameOver() {
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                // Any empty cell still allows a move, so the neighbor scan is skipped.
                if (grid[x][y] == 0) return false;
            }
        }
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                int current = grid[x][y];
                // Checking only the right and lower neighbors covers every adjacent pair once; the
                // bounds tests keep the last column and row inside the array.
                if (x < SIZE - 1 && current == grid[x + 1][y]) return false;
                if (y < SIZE - 1 && current == grid[x][y + 1]) return false;
            }
        }
        return true;
    }

    /**
     * Clears every cell before spawning, so both new tiles land on an empty board.
     */
    public static void resetGame() {
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                grid[x][y] = 0;
            }
        }
        score = 0;
        spawnTile();
        spawnTile();
    }

    private static void spawnTile() {
        List<int[]> empty = new ArrayList<>();
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                if (grid[x][y] == 0) empty.add(new int[]{x, y});
            }
        }
        // On a full board nothing is placed and the method returns quietly.
        if (!empty.isEmpty()) {
            int[] pos = empty.get(new Random().nextInt(empty.size()));
            // Picks an empty cell uniformly, then places a 2 with probability 0.9, otherwise a 4.
            grid[pos[0]][pos[1]] = Math.random() < 0.9 ? 2 : 4;
        }
    }
}
