/*
 * A self-typed interface whose register returns T, so calls can be chained on the concrete type.
 */
package unnamed;

public interface ExtensionContainer<T extends ExtensionContainer<T>> {

    <U> T register(Class<U> extension, TypedCallback<? super U> callback);
}
