package unnamed;

/**
 * 通用模式接口
 * 编码上下文限定为 ValueEncoderContext 的序列化接口
 *
 * @param <T> 要序列化的数据类型
 */
public interface GenericSchema<T> extends Serializer<T, ValueEncoderContext> {

}
