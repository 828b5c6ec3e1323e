package unnamed;

import java.util.Locale;

/**
 * 区域设置源接口
 */
public interface LocaleSource {

    /**
     * 按索引获取区域设置
     *
     * @param i 索引
     * @return Locale 对象
     */
    public abstract Locale get(int i);

    /**
     * 返回底层的区域设置对象
     *
     * @return 底层对象
     */
    public abstract Object source();
}
