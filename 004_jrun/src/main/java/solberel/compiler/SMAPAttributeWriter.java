/*
 * Rewrites a class file in place so that it carries a SourceDebugExtension attribute holding the
 * given SMAP bytes. writeSMAP reads the whole file and copies the header, constant pool, class
 * info, fields and methods unchanged. It reuses or appends the constant pool entry named
 * SourceDebugExtension, drops any class-level attribute already using that name, and appends the
 * new one. The file is overwritten only once the full new image is built in memory, so an error
 * while parsing leaves it unchanged.
 */
package solberel.compiler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Adds a source map (JSR-45 SMAP) to a compiled class file as its SourceDebugExtension
 * attribute, so debuggers can map the class back to the page it was generated from.
 */
public class SMAPAttributeWriter {

    private final String classFile;

    public SMAPAttributeWriter(String classFile) {
        this.classFile = classFile;
    }

    public void writeSMAP(byte[] smap) throws IOException {
        byte[] in;
        try (FileInputStream f = new FileInputStream(classFile)) {
            in = f.readAllBytes();
        }
        DataInputStream d = new DataInputStream(new java.io.ByteArrayInputStream(in));
        // The capacity is only a sizing hint: the original length plus the SMAP plus room for the
        // new pool entry and attribute header.
        ByteArrayOutputStream bout = new ByteArrayOutputStream(in.length + smap.length + 32);
        DataOutputStream out = new DataOutputStream(bout);
        out.writeInt(d.readInt());              // magic
        out.writeInt(d.readInt());              // minor, major
        int cpCount = d.readUnsignedShort();
        ByteArrayOutputStream cp = new ByteArrayOutputStream();
        DataOutputStream cpOut = new DataOutputStream(cp);
        int nameIndex = -1;
        // Pool indices run from 1 to cpCount - 1, so i is the index of the entry being copied.
        for (int i = 1; i < cpCount; i++) {
            int tag = d.readUnsignedByte();
            cpOut.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length plus modified UTF-8 layout
                    // as a CONSTANT_Utf8 body, so the entry is copied byte for byte.
                    String s = d.readUTF();
                    cpOut.writeUTF(s);
                    if (s.equals("SourceDebugExtension")) {
                        nameIndex = i;
                    }
                    break;
                }
                // Integer, float, field, method and interface-method refs, name-and-type, dynamic
                // and invokedynamic entries all have a four-byte body.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    cpOut.writeInt(d.readInt());
                    break;
                // Long and double entries occupy two pool slots, so the index skips the unused
                // second slot.
                case 5: case 6:
                    cpOut.writeLong(d.readLong());
                    i++;
                    break;
                // Class, string, method type, module and package entries hold a single two-byte
                // index.
                case 7: case 8: case 16: case 19: case 20:
                    cpOut.writeShort(d.readUnsignedShort());
                    break;
                // A method handle entry holds a one-byte kind followed by a two-byte reference
                // index.
                case 15:
                    cpOut.writeByte(d.readUnsignedByte());
                    cpOut.writeShort(d.readUnsignedShort());
                    break;
                // An unknown tag's size cannot be known, so nothing past it could be copied
                // correctly.
                default:
                    throw new IOException("bad constant pool tag " + tag + " in " + classFile);
            }
        }
        if (nameIndex < 0) {
            // The appended entry takes the next free index. For example, with a count of 20
            // (indices 1 to 19) the new entry becomes index 20 and a count of 21 is written.
            nameIndex = cpCount++;
            cpOut.writeByte(1);
            cpOut.writeUTF("SourceDebugExtension");
        }
        out.writeShort(cpCount);
        cp.writeTo(out);
        out.writeShort(d.readUnsignedShort());  // access
        out.writeShort(d.readUnsignedShort());  // this
        out.writeShort(d.readUnsignedShort());  // super
        // Interfaces: a count followed by that many two-byte class indices.
        int n = d.readUnsignedShort();
        out.writeShort(n);
        for (int i = 0; i < n; i++) {
            out.writeShort(d.readUnsignedShort());
        }
        // Fields and methods share one layout: access flags, name index, descriptor index, then
        // attributes. A skip of -1 never equals an unsigned name index, so every attribute is
        // kept.
        for (int members = 0; members < 2; members++) {   // fields, then methods
            n = d.readUnsignedShort();
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeShort(d.readUnsignedShort());
                out.writeShort(d.readUnsignedShort());
                out.writeShort(d.readUnsignedShort());
                copyAttributes(d, out, -1);
            }
        }
        n = d.readUnsignedShort();
        // Class attributes go to a side buffer because their count must be written first, and
        // dropping an existing SourceDebugExtension changes that count.
        ByteArrayOutputStream attrs = new ByteArrayOutputStream();
        int kept = copyAttributes(d, new DataOutputStream(attrs), nameIndex, n);
        // The one added to the kept count is for the attribute appended below.
        out.writeShort(kept + 1);
        attrs.writeTo(out);
        // The new attribute is written as its name index, a four-byte length and then the raw SMAP
        // bytes.
        out.writeShort(nameIndex);
        out.writeInt(smap.length);
        out.write(smap);
        try (FileOutputStream f = new FileOutputStream(classFile)) {
            bout.writeTo(f);
        }
    }

    private static void copyAttributes(DataInputStream d, DataOutputStream out, int skip) throws IOException {
        int n = d.readUnsignedShort();
        // The count read is written back unchanged, so this form suits only a skip that matches
        // nothing, as with -1 above.
        out.writeShort(n);
        copyAttributes(d, out, skip, n);
    }

    /** Copies n attributes, leaving out those named by skip; returns how many were copied. */
    private static int copyAttributes(DataInputStream d, DataOutputStream out, int skip, int n) throws IOException {
        int kept = 0;
        for (int i = 0; i < n; i++) {
            int name = d.readUnsignedShort();
            byte[] body = new byte[d.readInt()];
            d.readFully(body);
            // An attribute is left out when its name index equals skip, meaning its name is
            // SourceDebugExtension when called with nameIndex.
            if (name != skip) {
                out.writeShort(name);
                out.writeInt(body.length);
                out.write(body);
                kept++;
            }
        }
        return kept;
    }
}
