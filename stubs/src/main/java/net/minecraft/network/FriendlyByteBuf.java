// Stand-in for Minecraft 1.21.1: a packet buffer over a growing byte array.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Read<T> {
        T read() throws IOException;
    }

    private interface Write {
        void write() throws IOException;
    }

    private FriendlyByteBuf put(Write write) {
        try {
            write.write();
            return this;
        } catch (IOException failed) {
            throw new UncheckedIOException(failed);
        }
    }

    private <T> T take(Read<T> read) {
        try {
            if (in == null) {
                in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            }
            return read.read();
        } catch (IOException failed) {
            throw new UncheckedIOException(failed);
        }
    }

    public FriendlyByteBuf writeUtf(String value) {
        return put(() -> out.writeUTF(value));
    }

    public String readUtf() {
        return take(() -> in.readUTF());
    }

    public FriendlyByteBuf writeInt(int value) {
        return put(() -> out.writeInt(value));
    }

    public int readInt() {
        return take(() -> in.readInt());
    }

    public FriendlyByteBuf writeVarInt(int value) {
        return writeInt(value);
    }

    public int readVarInt() {
        return readInt();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return put(() -> out.writeBoolean(value));
    }

    public boolean readBoolean() {
        return take(() -> in.readBoolean());
    }

    public FriendlyByteBuf writeDouble(double value) {
        return put(() -> out.writeDouble(value));
    }

    public double readDouble() {
        return take(() -> in.readDouble());
    }
}
