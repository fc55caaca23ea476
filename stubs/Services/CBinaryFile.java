// Stand-in for the game engine's reader of its data: little-endian bytes and ints.
package Services;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CBinaryFile
{
	ByteBuffer data;

	public CBinaryFile(byte[] bytes)
	{
		data = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
	}

	public byte readByte() { return data.get(); }
	public int readInt() { return data.getInt(); }
}
