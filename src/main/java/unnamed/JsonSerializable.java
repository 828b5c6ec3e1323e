package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * JSON可序列化
 */
public interface JsonSerializable {

    /**
     * 写入到JSON
     * 将对象数据写入到提供的JsonWriter中
     * 
     * @param writer JSON写入器，用于输出JSON格式数据
     * @throws IOException 当写入过程中发生IO异常时抛出
     */
    public abstract void writeTo(JsonWriter writer) throws IOException;
}
