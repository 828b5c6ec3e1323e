/*
 * Bare record with public fields and no behavior; callers set and read the fields directly.
 */
package topapp.applockfinger.models;

public class ExDirItem {

    /**
     * 存储器的根路径
     **/
    public String rootDir;
    /**
     * 文件夹目录路径
     **/
    public String fileDir;
    /**
     * 是否为内置存储器
     **/
    public boolean intCard;
    /**
     * 是否为otg存储器
     **/
    public boolean usb;
}
