package org.apache.axis.wsdl;

import org.apache.axis.wsdl.gen.Parser;

/**
 * Command line tool that writes one C# class per schema type of a WSDL: WSDL2Java's options, with
 * -o the output folder and -p the C# namespace.
 */
public class WSDL2CSharp extends WSDL2Java {

    /**
     * Instantiate the C# emitter.
     */
    protected Parser createParser() {
        // The C# emitter replaces the Java one; WSDL2Java's option handling stays.
        return new org.apache.axis.wsdl.toCSharp.Emitter();
    } // createParser

    public static void main(String[] args) {
        new WSDL2CSharp().run(args);
    } // main
}
