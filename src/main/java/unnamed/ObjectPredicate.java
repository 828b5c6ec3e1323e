package unnamed;

/**
 * 객체가 조건을 만족하는지 검사하는 조건자
 */
public interface ObjectPredicate {
    /**
     * @return 조건을 만족하면 true
     */
    boolean test(Object obj);
}
