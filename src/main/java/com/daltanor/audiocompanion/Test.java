/*
 * Prints the byte value 8 widened back to an int, giving "8".
 */
package com.daltanor.audiocompanion;

public class Test
{
    public static void runTest()
    {
        System.out.println("" + (int)((byte) 8));
    }
}
