/*
 * Builds fixed bit-mask tables for line wrapping and supplies static helpers for trimming text and
 * counting line breaks. applyContext stores the Context and fills masks, one single-bit value per
 * index, and results, twenty rows each ORed from those masks; neither table depends on the
 * Context. getSize alone reads the Context, checking two boolean settings on every call to drop
 * two bits from the full mask. The static helpers share no state with the tables.
 */
package jindent.cpp;

import jindent.formatter.Context;
import jindent.formatter.IndentLimits;

public class WrapTable implements IndentLimits
{

   private Context context;
   /**
    * The Light constants are bit positions 0 to 14, used only as shift counts in applyContext;
    * their declaration order has no effect.
    */
   private static final int LightZero      = 0;
                 
   private static final int LightOne       = 1;
                 
   private static final int LightTwo       = 2;
                 
   private static final int LightThree     = 3;
                 
   private static final int LightFour      = 4;
                 
   private static final int LightFive      = 5;
                 
   private static final int LightSeven     = 7;
                 
   private static final int LightSix       = 6;
                 
   private static final int LightNine      = 9;
                 
   private static final int LightTwelve    = 12;
                 
   private static final int LightTen       = 10;
                 
   private static final int LightEleven    = 11;
                 
   private static final int LightEight     = 8;
                 
   private static final int LightThirteen  = 13;
                 
   private static final int LightFourteen  = 14;
                 
   /**
    * Maps index 0 to 16 to one bit, for example index 2 to 1 << 3 = 8 and index 12 to 1 << 1 = 2.
    */
   private int[] masks;
   /**
    * Every row contains the bits of indices 2, 3, 7, 9, 10, 11, 13 and 16; rows differ only in
    * which of indices 1, 4, 5, 6, 8, 12 and 14 they add.
    */
   private int[] results;

   public WrapTable(Context context)
   {
      super();
      applyContext( context );
   }

   public final void applyContext(Context value)
   {
      // Calling this again swaps the Context and rebuilds identical tables.
      context = value;

      // single-bit masks by index; indices 0 and 15 carry no bit of their own
      masks = new int[] { 0, 1, 1 << LightThree, 1 << LightFour, 1 << LightFive,
                          1 << LightSeven, 1 << LightSix, 1 << LightNine,
                          1 << LightTwelve, 1 << LightTen, 1 << LightEleven,
                          1 << LightTwo, 1 << LightOne, 1 << LightEight,
                          1 << LightThirteen, 0, 1 << LightFourteen };

      // combinations of the masks above, one per table row
      results = new int[20];
      // Rows 0 to 2 take indices 4, 5, 6 and 8 as all, all but 8, or none; rows 3 to 5 repeat that
      // with index 12, rows 6 to 8 with 14, rows 9 to 11 with both; rows 12 to 19 add index 1
      // using only the all and none forms. OR-ing maskAt(15) adds nothing because that entry is 0.
      results[0] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)|maskAt(8)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(16);
      results[1] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(16);
      results[2] = maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(16);
      results[3] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)|maskAt(8)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(16);
      results[4] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(16);
      results[5] = maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(16);
      results[6] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)|maskAt(8)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(14)|maskAt(15)|maskAt(16);
      results[7] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(14)|maskAt(15)|maskAt(16);
      results[8] = maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(14)|maskAt(15)|maskAt(16);
      results[9] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)|maskAt(8)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(14)|maskAt(15)
                  |maskAt(16);
      results[10] = maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(14)|maskAt(15)
                  |maskAt(16);
      results[11] = maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(14)|maskAt(15)
                  |maskAt(16);
      results[12] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(8)|maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(16);
      results[13] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(16);
      results[14] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(8)|maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(16);
      results[15] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(16);
      results[16] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(8)|maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(14)
                  |maskAt(15)|maskAt(16);
      results[17] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(12)|maskAt(13)|maskAt(14)|maskAt(15)
                  |maskAt(16);
      results[18] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(4)|maskAt(5)|maskAt(6)|maskAt(7)
                  |maskAt(8)|maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(14)|maskAt(15)
                  |maskAt(16);
      results[19] = maskAt(1)|maskAt(2)|maskAt(3)|maskAt(7)
                  |maskAt(9)|maskAt(10)|maskAt(11)|maskAt(13)|maskAt(14)|maskAt(15)|maskAt(16);
   }

   /**
    * Indexes masks directly, so n outside 0 to 16 throws ArrayIndexOutOfBoundsException.
    */
   private int maskAt(int n)
   {
      return masks[n];
   }

   public final int lookupIndent(int n)
   {
      return maskAt(n);
   }

   /**
    * Returns the results array itself, so writes through it change what later callers see.
    */
   public final int[] getOffsets()
   {
      return results;
   }

   public final int getSize()
   {
      // Bits 0 to 14 are all set, so v starts at 32767 and each XOR below clears a bit known to be
      // set: wrapChainedMethodConstructorCalls false removes bit 0 (32766), and
      // allowWrappingAfterAssignments false also removes index 12's bit 1 (32764).
      int v = maskAt( 1 ) | maskAt( 2 )  | maskAt( 3 )
                            | maskAt( 4 ) | maskAt( 5 ) | maskAt( 6 )
                            | maskAt( 7 ) | maskAt( 8 ) | maskAt( 9 )
                            | maskAt( 10 )| maskAt( 11 )| maskAt( 12 )
                            | maskAt( 13 )| maskAt( 14 )| maskAt( 15 )
                            | maskAt( 16 );
      if ( !context.getBoolean( "wrapChainedMethodConstructorCalls" ) )
         v ^= maskAt( 1 );
      if ( !context.getBoolean( "allowWrappingAfterAssignments" ) )
         v ^= maskAt( 12 );
      return v;
   }

   /**
    * Builds no tables and sets no Context, leaving all three fields null.
    */
   private WrapTable()
   {
      super();
   }

   /**
    * Strips spaces, tabs, carriage returns and line feeds from both ends, keeping other
    * whitespace; for "\t ab \n" start stops at 2 and end at 4, giving "ab".
    */
   public static String trimWhitespace(String s)
   {
      int start, end;
      start = 0;
      int len = s.length();
      end = len;
      while ( start < len
              &&( s.charAt(start) == ' ' || s.charAt(start) == '\t'
               || s.charAt(start) == '\r'
               || s.charAt(start) == '\n'))
         {
            ++start;
         }
         // start < end stops this loop at characters the first loop already skipped, so an
         // all-whitespace string yields the empty string.
         while (start < end && ( s.charAt(end - 1)==' ' || s.charAt(end - 1)=='\t'
                                  || s.charAt(end-1)=='\r' || s.charAt(end-1)=='\n'))
         {
            --end;
         }
         // When nothing was stripped, the same instance is returned.
         if ( start > 0 || end < s.length() )
         {
            s = s.substring( start, end );
         }
         return s;
   }

   /**
    * Removes only trailing spaces, tabs, carriage returns and line feeds, so "a b \r\n" becomes "a
    * b".
    */
   public static String trimTrailing(String s)
   {
      int end;
      end = s.length();
      while ( end > 0
              &&( s.charAt(end-1)==' ' || s.charAt(end-1)=='\t'
               || s.charAt(end-1)=='\r' || s.charAt(end-1)=='\n' ) )
         {
            --end;
         }
         if ( end < s.length() )
            s = s.substring( 0, end );
         return s;
   }

   /**
    * Counts line breaks, with \r\n, a lone \r and a lone \n each counting once; text after the
    * last break adds nothing, so "a\nb" gives 1 and "a\r\nb\nc\r" gives 3.
    */
   public static int countLines(String s)
   {
      int n = 0;
      // Starting c as a space lets a \n at index 0 count.
      char c = ' ';
      for ( int i = 0, len = s.length(); i < len; ++i )
         {
            char oc = c;
            // A \n right after \r is skipped because that \r was already counted; "\n\r" still
            // counts as two.
            if ( (c=s.charAt(i)) == '\n' && oc != '\r' )
               n += 1;
            else if ( c == '\r' )
               n += 1;
         }
         return n;
   }
}
