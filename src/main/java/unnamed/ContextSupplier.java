package unnamed;

import android.content.Context;

/**
 * 컨텍스트를 받아 ContextHolder 객체를 생성하는 제공자
 */
public final class ContextSupplier implements Provider2 {
    /**
     * 컨텍스트를 제공하는 원본 Provider
     */
    public final Provider2 provider;

    /**
     * 컨텍스트 공급자 생성
     *
     * @param provider 원본 컨텍스트 제공자
     */
    public ContextSupplier(Provider2 provider) {
        this.provider = provider;
    }

    /**
     * 원본 Provider에서 컨텍스트를 얻어 ContextHolder 객체를 생성합니다.
     *
     * @return ContextHolder 객체
     */
    @Override
    public final Object get() {
        // The provider must be a ContextProvider, otherwise the cast fails. Each get() builds a
        // new ContextHolder.
        Context subprovider = (Context) ((ContextProvider) this.provider).get();
        return new ContextHolder(subprovider);
    }
}
