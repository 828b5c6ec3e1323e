package unnamed;

public class FunctionNameExtractor {

	  private static final String  FUNCTIONS_CLASS_PACKAGE_NAME =  "kotlin.jvm.functions.";

	  private static final int  FUNCTIONS_CLASS_PACKAGE_LENGTH =  FUNCTIONS_CLASS_PACKAGE_NAME.length();

	/**
	 * Возвращает строковое представление первого интерфейса функции
	 * без префикса {@code kotlin.jvm.functions.}.
	 *
	 * @param functor функция.
	 * @return имя интерфейса функции.
	 */
	public String extract(FunctionObject functor) {
		// This throws ArrayIndexOutOfBoundsException when the class implements no interface
		// directly. Only the first interface is used.
		final String clazz = functor.getClass().getGenericInterfaces()[0].toString();
		if (clazz.startsWith(FUNCTIONS_CLASS_PACKAGE_NAME)) {
			// For example, "kotlin.jvm.functions.Function1<A, B>" gives "Function1<A, B>". A
			// non-parameterized interface prints as "interface ...", so nothing is stripped.
			return clazz.substring(FUNCTIONS_CLASS_PACKAGE_LENGTH);
		}
		return clazz;
  }
}
