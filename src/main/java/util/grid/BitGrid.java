/*
 * Holds either a width-by-height grid of bytes or a plain 16-slot object buffer, chosen by the
 * constructor used. The cell accessors and the grid rendering in toString apply only to the byte
 * grid.
 */
package util.grid;

public final class BitGrid {
   // 0: byte grid of width x height cells, 1: plain object buffer
   public final int kind;
   public int width;
   public int height;
   public Object[] cells;

   public BitGrid(int width, int height) {
      this.kind = 0;
      // A byte[][] is stored in the Object[] field because each row array is itself an Object.
      // Rows come first, so every accessor indexes [row][col].
      this.cells = new byte[height][width];
      this.width = width;
      this.height = height;
   }

   public BitGrid() {
      this.kind = 1;
      this.cells = new Object[16];
   }

   public byte getCell(int col, int row) {
      return ((byte[][])this.cells)[row][col];
   }

   /**
    * The int is narrowed to a byte, so 300 is stored as 44.
    */
   public void setCell(int col, int row, int cell) {
      ((byte[][])this.cells)[row][col] = (byte)cell;
   }

   public void setFlag(int col, int row, boolean flag) {
      ((byte[][])this.cells)[row][col] = (byte)(flag ? 1 : 0);
   }

   @Override
   public String toString() {
      StringBuilder sb;
      switch(this.kind) {
      case 0:
         // Each cell renders as two characters and each row ends with a newline. For example, a
         // 2-by-1 grid holding 1 and 5 prints " 1  " followed by a newline.
         sb = new StringBuilder(this.width * 2 * this.height + 2);

         for(int y = 0; y < this.height; ++y) {
            byte[] rowBuffer = ((byte[][])this.cells)[y];

            for(int x = 0; x < this.width; ++x) {
               byte cellValue = rowBuffer[x];
               switch(cellValue) {
               case 0:
                  sb.append(" 0");
                  break;
               case 1:
                  sb.append(" 1");
                  break;
               // Cell values other than 0 or 1 print as blanks, keeping the columns aligned.
               default:
                  sb.append("  ");
               }
            }

            sb.append('\n');
         }

         return sb.toString();
      default:
         return super.toString();
      }
   }
}
