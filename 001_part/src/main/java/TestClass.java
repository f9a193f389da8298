/**
 * Prints one fixed greeting line to standard output and does nothing else.
 */
public class TestClass
{
	public static void main(String s[])
	{
		System.out.println("Hello World");
	}
}
