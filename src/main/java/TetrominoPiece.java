/**
 * Defines one four-block piece: its block layout, color and shape number, a collision test for
 * each of its four rotations, and per-rotation drawing offsets. canMove and canFall never read the
 * blocks array. Instead they hard-code which grid cells each rotation covers around x,y, and ask
 * the Grid whether those cells are taken, using single-cell isFilled calls and two-cell
 * overlapsRow row masks. offsetX and offsetY turn the half-cell tables into pixels using
 * Levels.blockSize.
 */
public final class TetrominoPiece extends Piece {

    public static int[] offsetX = {
        -1, -2, -1, 0
    };
    public static int[] offsetY = {
        0, -1, -2, -1
    };

    public TetrominoPiece() {
        super.blocks[0].set(0, 0);
        super.blocks[1].set(0, -1);
        super.blocks[2].set(1, 0);
        super.blocks[3].set(-1, -1);
        color = 4;
        shape = 3;
        reset();
        updateBounds();
    }

    /**
     * Cells covered by each rotation: 0 has columns x-1 and x on row y-1, and x and x+1 on row y;
     * 1 has (x+1,y-1), x and x+1 on row y, and (x,y+1); 2 has x-1 and x on row y, and x and x+1 on
     * row y+1; 3 has (x,y-1), x-1 and x on row y, and (x-1,y+1). A rotation outside 0 to 3 matches
     * no case and is accepted.
     */
    public final boolean canMove(Grid grid, int x, int y,
                                          int rotation) {
        //-- Tests the piece at x,y in the given rotation against the walls,
        //-  the floor and already occupied cells.
        switch (rotation) {

        case 0:
            if (x < 1) {
                return false; //-- Wall
            }
            if (x > 8) {
                return false; //-- Wall
            }
            // Rotation 0 reaches down only to row y, so it may sit one row lower than the other
            // rotations, which all stop at 28.
            if (y > 29) {
                return false; //-- Floor
            }
            // Shift binds more loosely than minus, so 3 << x - 1 means 3 << (x - 1), a mask of
            // columns x-1 and x; for x = 4 that is 24, bits 3 and 4.
            if (grid.overlapsRow(3 << x - 1, y - 1)) {
                return false;
            }
            if (grid.overlapsRow(3 << x, y)) {
                return false;
            }
            break;

        case 1:
            if (x < 0) {
                return false; //-- Wall
            }
            if (x > 8) {
                return false; //-- Wall
            }
            if (y > 28) {
                return false; //-- Floor
            }
            if (grid.isFilled(x + 1, y - 1)) {
                return false;
            }
            if (grid.overlapsRow(3 << x, y)) {
                return false;
            }
            if (grid.isFilled(x, y + 1)) {
                return false;
            }
            break;

        case 2:
            if (x < 1) {
                return false; //-- Wall
            }
            if (x > 8) {
                return false; //-- Wall
            }
            if (y > 28) {
                return false; //-- Floor
            }
            if (grid.overlapsRow(3 << x - 1, y)) {
                return false;
            }
            if (grid.overlapsRow(3 << x, y + 1)) {
                return false;
            }
            break;

        case 3:
            if (x < 1) {
                return false; //-- Wall
            }
            if (x > 9) {
                return false; //-- Wall
            }
            if (y > 28) {
                return false; //-- Floor
            }
            if (grid.isFilled(x, y - 1)) {
                return false;
            }
            if (grid.overlapsRow(3 << x - 1, y)) {
                return false;
            }
            if (grid.isFilled(x - 1, y + 1)) {
                return false;
            }
            break;
        }
        return true;
    }

    //-- Tests whether the piece can move one row down: floor first, then the
    //-  cells just below its lowest blocks.
    public final boolean canFall(Grid grid, int x, int y, int rotation) {
        switch (rotation) {

        case 0:
            if (y >= 29) {
                return false;
            }
            // Walls are not checked because a fall keeps x. Only the cells directly under each
            // lowest block are tested: here (x-1,y) under the upper-left block, and columns x and
            // x+1 of row y+1.
            if (grid.isFilled(x - 1, y)) {
                return false;
            }
            if (grid.overlapsRow(3 << x, y + 1)) {
                return false;
            }
            break;

        case 1:
            if (y >= 28) {
                return false;
            }
            if (grid.isFilled(x + 1, y + 1)) {
                return false;
            }
            if (grid.isFilled(x, y + 2)) {
                return false;
            }
            break;

        case 2:
            if (y >= 28) {
                return false;
            }
            if (grid.isFilled(x - 1, y + 1)) {
                return false;
            }
            if (grid.overlapsRow(3 << x, y + 2)) {
                return false;
            }
            break;

        case 3:
            if (y >= 28) {
                return false;
            }
            if (grid.isFilled(x, y + 1)) {
                return false;
            }
            if (grid.isFilled(x - 1, y + 2)) {
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * Example with blockSize 10: rotation 1 gives -2 * 10 / 2 = -10 pixels. With blockSize 9,
     * rotation 0 gives -9 / 2 = -4.
     */
    public final int offsetX(int r) {
        // Offsets are in half cells: with an odd blockSize, integer division rounds toward zero.
        return offsetX[r] * Levels.blockSize / 2;
    }

    public final int offsetY(int r) {
        return offsetY[r] * Levels.blockSize / 2;
    }
}
