/*
 * Reads font family and full names out of a TrueType-style font file by walking its binary layout
 * directly. load opens the file and hands it to parseTables. parseTables checks the version in the
 * offset table, scans the table directory for the "name" table, then reads each name record's
 * string and stores it in names, keyed by name id. getPreferredName picks the full name (id 4)
 * over the family name (id 1). load always clears names first, so a file with another version or
 * no name table leaves the map empty.
 */
package app.storage;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 字体名字表
 */
public class FontNameTable {

    /**
     * 常用名字id
     */
    public static int familyNameId = 1;
    public static int fullNameId = 4;

    /**
     * 字体名字记录
     */
    public static class NameRecord {
        public int nameId;
        public int length;
        public int offset;
    }

    /**
     * 字体名字表头
     */
    public static class TableHeader {
        public int recordCount;
        public int storageOffset;
    }

    /**
     * 表目录中的一项
     */
    public static class TableEntry {
        public String tag;
        public int offset;
    }

    /**
     * 存储名字记录
     */
    public Map<Integer, String> names = new HashMap<>();

    public FontNameTable() {

    }

    /**
     * 取一个名字
     *
     * @return
     */
    public String getPreferredName() {
        // The full name wins over the family name; null means neither was found, which includes
        // the state before any load.
        if (this.names.containsKey(this.fullNameId)) {
            return this.names.get(this.fullNameId);
        } else if (this.names.containsKey(this.familyNameId)) {
            return this.names.get(this.familyNameId);
        }
        return null;
    }

    /**
     * 读取数据
     *
     * @param path
     * @throws IOException
     */
    public void load(String path) throws IOException {
        // Clearing first means names reflects only the latest file; if parsing throws part-way,
        // the records read up to that point remain.
        names.clear();
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            parseTables(raf);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 解析文件
     *
     * @param raf
     * @throws IOException
     */
    public final void parseTables(RandomAccessFile raf) throws IOException {
        TableHeader header;

        // The offset table begins with the version as two big-endian shorts, 1 and 0 for TrueType
        // outlines, followed by the table count; RandomAccessFile reads big-endian, as the format
        // needs.
        short majorVersion = raf.readShort();
        short minorVersion = raf.readShort();
        short tableCount = raf.readShort();
        //是otf/ttf格式文件
        if (majorVersion != 1 || minorVersion != 0) {
            return;
        }

        //跳到表目录
        raf.seek(12);

        byte[] nameBytes = new byte[4];
        TableEntry entry = new TableEntry();
        boolean nameTableFound = false;
        // The directory starts at byte 12, after the offset table header. Each 16-byte entry holds
        // a 4-byte tag, checksum, offset and length, and only the offset is kept.
        for (int i = 0; i < tableCount; i++) {
            raf.read(nameBytes);
            entry.tag = new String(nameBytes);
            raf.readInt();
            entry.offset = raf.readInt();
            raf.readInt();

            if ("name".equalsIgnoreCase(entry.tag)) {
                nameTableFound = true;
                break;
            }

            if (entry.tag == null || entry.tag.length() == 0) {
                nameTableFound = false;
                break;
            }
        }

        if (!nameTableFound) {
            return;
        }

        //读取字体库的表格内容
        raf.seek(entry.offset);

        header = new TableHeader();
        // The name table header holds a format, the record count and the string storage offset;
        // the second read overwrites the first, so recordCount ends up holding the count.
        header.recordCount = raf.readShort();
        header.recordCount = raf.readShort();
        header.storageOffset = raf.readShort();

        NameRecord record = new NameRecord();
        //读取字体名字
        for (int i = 0; i < header.recordCount; i++) {
            //平台id
            raf.readShort();
            //编码id
            raf.readShort();
            //语言id
            raf.readShort();
            //字体名称id
            record.nameId = raf.readShort();
            //名称长度
            record.length = raf.readShort();
            //名称存储地址
            record.offset = raf.readShort();

            // The pointer is saved so that, after jumping to the string, reading can return to the
            // next 12-byte record.
            long pos = raf.getFilePointer();
            nameBytes = new byte[record.length];
            // String offsets are relative to the storage area, which is itself relative to the
            // table start: a table at 1000, storageOffset 54 and record offset 20 give byte 1074.
            raf.seek(entry.offset + record.offset + header.storageOffset);
            raf.read(nameBytes);
            // UTF-16 without a byte order mark decodes as big-endian; a later record with the same
            // nameId replaces the earlier one in the map.
            String name = new String(nameBytes, Charset.forName("utf-16"));
            names.put(record.nameId, name);

            raf.seek(pos);
        }
    }


    @Override
    public String toString() {
        return names.toString();
    }
}
