package com.example.blood.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GZipUtil {

    /**
     * The gzip trailer is written only by close(), so the bytes are read from out after closing.
     */
    fun gzipData(data: ByteArray): ByteArray {
        // 创建一个空字节输出流对象
        val out = ByteArrayOutputStream()
        // 创建Gzip压缩输出流对象
        val gzout = GZIPOutputStream(out)
        // 输出压缩数据 并且自动完成压缩
        gzout.write(data)
        // 关闭输出流
        gzout.close()
        // 关闭后从输出流对象中获得输出数据
        return out.toByteArray()
    }


    /**
     * The GZIPInputStream constructor reads the header, so input that is not gzip fails there with
     * an IOException.
     */
    fun unGZipData(data: ByteArray): ByteArray {
        // 创建一个空字节输出流对象
        val out = ByteArrayOutputStream()
        // 创建一个ByteArrayInputStream使用byte []作为源的对象
        val bais = ByteArrayInputStream(data)
        // 使用默认缓冲区大小创建一个新的GZIPInputStream
        val gzin = GZIPInputStream(bais)

        val buffer = ByteArray(1024)
        var count = -1
        // Loops until read returns -1; count holds the bytes read in this pass.
        while (gzin.read(buffer).also { count = it } >= 0) {
            out.write(buffer, 0, count)
        }
        // 关闭输入流
        gzin.close()
        // 将解压后的内容赋值给字节数组
        return out.toByteArray()
    }
}
