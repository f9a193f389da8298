/*
 * Prints a requested number of lines of random characters to standard output, taking the maximum
 * line length and the line count from exactly two arguments.
 */
import java.util.Random;

public class GenInput
{
    public static void main (String[] targs)
    {
        int strsize, times, count;
        StringBuffer buf;
        Random rng;

        if (2 != targs.length)
        {
            System.out.println("java GetInput <string size> <number of lines>");
            System.exit(0);
        }
        strsize = Integer.parseInt(targs[0]);
        times = Integer.parseInt(targs[1]);

        rng = new Random();

        count = 0;
        while (count < times)
        {
            buf = new StringBuffer();
            // Length is drawn from 0 to strsize-1, and zero lengths are retried, so each printed
            // line holds 1 to strsize-1 characters.
            int s = rng.nextInt(strsize);
            int r;

            // empty lines are skipped and do not count
            if (s <= 0) continue;

            for (int k = 0; k < s; k++)
            {
                // Since 256 is not a multiple of 78, the lower character codes come up slightly
                // more often.
                r = rng.nextInt(256);
                // character in the range '0' .. '}'
                buf.append( (char)((r%78)+48) );
            }
            System.out.println(buf.toString());
            buf.append("\n");
            count++;
        }
    }
}
