package unnamed;

/**
 * The screen a ThemePresenter hands the loaded store themes to (ThemeActivity).
 */
public interface ThemeView {
}
