/*
 * Splits a byte stream into chunks of at most 1024 bytes and replays them through any number of
 * InputStreams. readChunk pulls one chunk from the shared buffered input. Each chunk links to its
 * successor through next, and nextFetched records that the successor was already requested. Each
 * ChunkInputStream starts at cachedChunk, the shared head of that list, and extends the list only
 * when it walks past the last linked chunk. So every stream made by one reader sees the same
 * bytes, and each part of the source is read from the input once.
 */
package app.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ChunkReader extends ReaderBase {

    /**
     * The only source of bytes; chunks already linked into the list are never re-read from it.
     */
    public final BufferedInputStream input;
    /**
     * Scratch array for the next read. It is null before the first readChunk and again after a
     * full array has been handed to a Chunk.
     */
    public byte[] buffer;

    /**
     * Head of the chunk list, set by the first stream read that finds it null. Later streams start
     * from this same chunk instead of reading the input again.
     */
    public Chunk cachedChunk;

    public ChunkReader(InputStream stream) {

        cachedChunk = null;
        buffer = null;

        input = new BufferedInputStream(stream);
    }

    /**
     * Returns null when the read yields fewer than one byte, so a Chunk never has empty data. A
     * short read gives a chunk of exactly n bytes. If each read fills the buffer, a 2500-byte
     * input gives chunks of 1024, 1024 and 452 bytes, then null.
     */
    public final Chunk readChunk() throws IOException {

        /* 检查是否已经分配了缓冲区 */
        if (buffer == null) {

            // 分配 1 KiB
            buffer = new byte[1024];
        }

        // 读取数据
        int n = input.read(buffer);

        /* 检查数据是否存在 */
        if (n < 1) {

            // 数据为空
            // 返回空
            return null;
        }

        /* 检查数据量是否不足 */
        if (n < buffer.length) {

            // 数据不足
            // 弹性缩放容器
            byte[] temp = new byte[n];
            // A copy is needed because buffer stays in this reader and the next read would
            // overwrite it while the returned Chunk still refers to it.
            System.arraycopy(buffer, 0, temp, 0, n);

            // 包装为 Chunk
            return new Chunk(temp);

        } else {

            // 数据充足
            // 直接返回数据
            final byte[] temp = buffer;
            // The full array now belongs to the returned Chunk, so the field is cleared to stop
            // the next read from writing into that chunk's data.
            buffer = null;
            // 下次无论如何都需要动态分配缓冲区了

            // 包装为 Chunk
            return new Chunk(temp);
        }
    }

    /**
     * Node in the singly linked chunk list; its data array is never changed after construction.
     */
    public final class Chunk {

        public final byte[] data;
        public Chunk next;
        /**
         * Tells apart the two cases in which next is null: the successor has not been requested
         * yet, or it was requested and the input had ended.
         */
        public boolean nextFetched;

        public Chunk(byte[] data) {
            this.data = data;
            this.next = null;
            this.nextFetched = false;
        }
    }

    /**
     * Reads the shared chunk list from its head. current and position mark this stream's own
     * place, so several streams can read the list independently.
     */
    public final class ChunkInputStream extends InputStream {

        public Chunk current;
        public int position;
        // 保存当前区间块指针和读取位置

        public boolean exhausted;
        // 标记是否已初始化过区间块指针

        public ChunkInputStream() {
            this.current = null;
            this.position = 0;
            this.exhausted = false;
        }

        /**
         * Starts at cachedChunk on the first call and moves to the next chunk once position passes
         * the end of current. It returns one byte masked with 0xFF, so a stored byte of -1 comes
         * back as 255 and -1 is left free to mean end of input.
         */
        @Override
        public final int read() throws IOException {

            // 是否需要初始化
            if (current == null) {

                /* 检查是否已耗尽输入 */
                // 且当前区间块指针为空
                if (exhausted) {

                    // 已经耗尽
                    // 输入结束
                    return -1;
                }

                // 获取第一个区间块指针
                if (cachedChunk == null) {
                    // 区间块尚未缓存
                    // 缓存当前区间块
                    cachedChunk = readChunk();
                }

                /* 设置当前区间块指针 */
                current = cachedChunk;
                // Without this flag, a stream that had run off the end would see current as null
                // again and restart from cachedChunk.
                exhausted = true;
                // 之后当前区间块指针再为空时就只会返回 -1 了

            }

            /* 检查是否需要获取下一个区间块指针 */
            if (current != null
                    // 当前区间块指针不为空
                    && position >= current.data.length) {

                // 需要获取下一个区间块指针
                // 这里不会碰到空区间块的
                Chunk next = current.next;

                /* 检查下一个区间块指针是否存在 */
                if (next == null) {

                    // 下一个区间块指针不存在
                    // 检查是否已经读取
                    if (current.nextFetched) {

                        // 已经读取
                        // 返回空
                        next = null;

                    } else {

                        // 没有读取
                        // 设置已读取
                        current.nextFetched = true;

                        // 读取下一个区间块
                        next = readChunk();

                        /* 缓存下一个区间块指针 */
                        current.next = next;

                    }

                }

                /* 设置新的当前区间块指针 */
                current = next;
                // The next chunk is either null or non-empty, so position 0 is always a valid
                // index when current is not null.
                position = 0;
                // 即将(如果需要)读取新区间块的第一个字节
            }

            /* 检查是否已到达输入尾部 */
            if (current == null) {

                // 是否耗尽无所谓
                // 返回输入结束标志
                return -1;
            }

            /* 检查读取位置是否在左闭右开区间内 */
            if (position >= current.data.length) {

                // 读取位置超过右边界
                // 返回输入结束标志
                return -1;
            }

            /* 读取一个字节 */
            return current.data[position ++] & 0xFF;
        }

        /**
         * Copies only from the current chunk. A call can return fewer than len bytes even when
         * more input follows, so callers must loop until -1.
         */
        @Override
        public final int read(byte[] b, int off, int len) throws IOException {

            /* 数组不能为空 */
            Objects.requireNonNull(b);

            /* 参数合法性检查 */
            if ((off | len | (off + len) | (b.length - (off + len))) < 0) {

                // Fires when off or len is negative, when off + len overflows, or when the range
                // ends past b. For example, off=2, len=5 and b.length=6 give 6-7=-1.
                throw new IndexOutOfBoundsException();
            }

            /* 长度为 0 ，立即返回 */
            if (len == 0) {

                // 不管当前状态
                return 0;
            }

            /* 延迟初始化区间块指针 */
            if (current == null) {

                /* 检查是否已耗尽输入 */
                // 且当前区间块指针为空
                if (exhausted) {

                    // 已经耗尽
                    // 输入结束
                    return -1;
                }

                /* 获取第一个区间块指针 */
                if (cachedChunk == null) {
                    // 区间块尚未缓存
                    // 缓存当前区间块
                    cachedChunk = readChunk();
                }

                /* 设置当前区间块指针 */
                current = cachedChunk;
                exhausted = true;
            }

            /* 检查是否需要获取下一个区间块指针 */
            if (current != null
                    // 当前区间块指针不为空
                    && position >= current.data.length) {

                // 需要获取下一个区间块指针
                // 这里不会碰到空区间块的
                Chunk next = current.next;

                /* 检查下一个区间块指针是否存在 */
                if (next == null) {

                    // 下一个区间块指针不存在
                    // 检查是否已经读取
                    if (current.nextFetched) {

                        // 已经读取
                        // 返回空
                        next = null;

                    } else {

                        // 没有读取
                        // 设置已读取
                        current.nextFetched = true;

                        // 读取下一个区间块
                        next = readChunk();

                        /* 缓存下一区间块指针 */
                        current.next = next;

                    }

                }

                /* 设置新的当前区间块指针 */
                current = next;
                position = 0;
                // 即将(如果需要)读取新区间块的第一个字节
            }

            /* 检查是否已到达输入尾部 */
            if (current == null) {

                // 是否耗尽无所谓
                // 返回输入结束标志
                return -1;
            }

            /* 检查读取位置是否在左闭右开区间内 */
            if (position >= current.data.length) {

                // 读取位置超过右边界
                // 返回输入结束标志
                return -1;
            }

            /* 计算复制次数 */
            int targetLen = Math.min(len, current.data.length - position);

            /* 复制 */
            System.arraycopy(current.data, position, b, off, targetLen);
            // Advancing position here makes the next call continue inside this chunk or move to
            // the following one.
            position += targetLen;

            return targetLen;
        }
    }
}
