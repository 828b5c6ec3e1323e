package unnamed;

import com.google.android.gms.internal.ads.zzfoq;
import com.google.android.gms.internal.ads.zzfor;
import com.google.android.gms.internal.ads.zzfro;
import com.google.android.gms.internal.ads.zzfrs;
import com.google.android.gms.internal.ads.zzfte;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * 필터 조건을 적용한 컬렉션 기반 집합 구현
 *
 * 상세 동작:
 * - add()/addAll(): 필터 조건을 만족하지 않는 항목이 있으면 예외 발생
 * - clear(): 필터 조건 만족 항목만 삭제
 * - contains(): 내부 컬렉션에 포함 + 필터 조건 만족 시 true
 * - removeAll()/retainAll(): 필터 조건 항목만 대상으로 연산
 * - size(): 필터 조건 만족 항목 수만 계산
 */
public class FilteredCollectionSet extends AbstractCollection implements Set {
    public final Collection unfiltered;
    public final zzfor predicate;

    /**
     * The predicate decides membership. Elements failing it stay in the backing set but are
     * invisible here, and writes pass through to it.
     */
    public FilteredCollectionSet(Set set, zzfor zzforVar) {
        this.unfiltered = set;
        this.predicate = zzforVar;
    }

    /**
     * 필터 조건을 확인한 뒤 요소를 추가합니다.
     * @param obj 셋에 추가할 요소
     * @return 내부 컬렉션의 add 결과
     */
    @Override
    public final boolean add(Object obj) {
        // The check runs before the backing add, so a refused element never reaches unfiltered.
        zzfoq.zze(this.predicate.zza(obj));
        return this.unfiltered.add(obj);
    }

    /**
     * 모든 요소의 필터 조건을 확인한 뒤 추가합니다.
     * @param collection 추가할 요소가 들어 있는 컬렉션
     * @return 내부 컬렉션의 addAll 결과
     */
    @Override
    public final boolean addAll(Collection collection) {
        // Every element is checked before any is added, so a refusal leaves the backing set
        // unchanged rather than half-filled.
        for (Object obj : collection) {
            zzfoq.zze(this.predicate.zza(obj));
        }
        return this.unfiltered.addAll(collection);
    }

    /**
     * 내부 컬렉션에서 조건을 만족하는 항목을 제거
     */
    @Override
    public final void clear() {
        // Elements failing the predicate survive clear(), since they are not part of this view.
        zzfro.zza(this.unfiltered, this.predicate);
    }

    /**
     * 객체가 내부 컬렉션에 있고 필터 조건을 만족하는지 확인
     * @param obj 확인할 객체
     * @return 포함 여부
     */
    @Override
    public final boolean contains(Object obj) {
        Collection collection = this.unfiltered;
        Objects.requireNonNull(collection);
        boolean contained;
        try {
            // Some collections throw on null or foreign types in contains. That is treated as
            // absent instead of propagating.
            contained = collection.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            contained = false;
        }
        // The predicate runs last, so it is only called for elements actually present.
        return contained && this.predicate.zza(obj);
    }

    /**
     * 주어진 컬렉션의 모든 요소가 이 컬렉션에 포함되어 있는지 확인합니다.
     * @param collection 확인할 컬렉션
     * @return 모두 포함되어 있으면 true, 그렇지 않으면 false
     */
    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        return zzfte.V(this, obj);
    }

    @Override
    public final int hashCode() {
        return zzfte.Code(this);
    }

    /**
     * 필터 조건을 만족하는 요소가 하나도 없으면 true를 반환합니다.
     */
    @Override
    public final boolean isEmpty() {
        zzfor predicate = this.predicate;
        Iterator iterator = this.unfiltered.iterator();
        zzfoq.zzc(predicate, "predicate");
        // 조건을 만족하는 첫 요소의 인덱스 탐색
        int index = 0;
        // This stops at the first matching element instead of counting them all as size() does.
        while (iterator.hasNext()) {
            if (!predicate.zza(iterator.next())) {
                index++;
                continue;
            }
            if (index != -1) {
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * 필터 조건을 만족하는 요소만 순회하는 반복자
     */
    @Override
    public final Iterator iterator() {
        Iterator iterator = this.unfiltered.iterator();
        zzfor predicate = this.predicate;
        Objects.requireNonNull(iterator);
        Objects.requireNonNull(predicate);
        return new FilteringIterator(iterator, predicate);
    }

    /**
     * 컬렉션에서 주어진 객체를 제거하는 메서드
     * @param obj 컬렉션에서 제거할 객체
     * @return 컬렉션에서 객체가 성공적으로 제거되면 true, 그렇지 않으면 false를 반환합니다.
     */
    @Override
    public final boolean remove(Object obj) {
        // contains() runs first, so a present element that fails the predicate is not removed.
        return contains(obj) && this.unfiltered.remove(obj);
    }

    /**
     * 필터 조건을 만족하고 주어진 컬렉션에 포함된 요소를 제거합니다.
     * @param collection 제거할 요소가 포함된 컬렉션
     * @return 요소가 제거되었는지 여부를 반환합니다.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        boolean isRemoved = false;
        Iterator itor = this.unfiltered.iterator();
        while (itor.hasNext()) {
            Object next = itor.next();
            // Removal goes through the iterator so the backing set is not modified behind it
            // mid-iteration.
            if (this.predicate.zza(next) && collection.contains(next)) {
                itor.remove();
                isRemoved = true;
            }
        }
        return isRemoved;
    }

    /**
     * 필터 조건을 만족하지만 주어진 컬렉션에 없는 요소를 제거합니다.
     * @param collection 유지할 요소가 포함된 컬렉션
     * @return 요소가 제거되었는지 여부를 반환합니다.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        boolean isRetained = false;
        Iterator itor = this.unfiltered.iterator();
        while (itor.hasNext()) {
            Object next = itor.next();
            // Only matching elements can be dropped. Elements outside the filter are kept whatever
            // collection holds.
            if (this.predicate.zza(next) && !collection.contains(next)) {
                itor.remove();
                isRetained = true;
            }
        }
        return isRetained;
    }

    /**
     * 필터 조건을 만족하는 요소 개수를 반환
     */
    @Override
    public final int size() {
        // This walks the whole backing set on each call, so cost grows with unfiltered, not with
        // the filtered size.
        int count = 0;
        for (Object next : this.unfiltered) {
            if (this.predicate.zza(next)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 필터링된 요소를 배열로 반환합니다.
     */
    @Override
    public final Object[] toArray() {
        Iterator it = iterator();
        ArrayList<Object> arrayList = new ArrayList<Object>();
        // Elements are collected through the filtered iterator, so the array holds only matching
        // ones.
        zzfrs.zzc(arrayList,it);
        return arrayList.toArray();
    }

    /**
     * 필터링된 요소를 주어진 배열 타입으로 반환합니다.
     * @param objArr 주어진 배열
     */
    @Override
    public final Object[] toArray(Object[] objArr) {
        Iterator it = iterator();
        ArrayList<Object> arrayList = new ArrayList<Object>();
        zzfrs.zzc(arrayList, it);
        // ArrayList.toArray rules apply: objArr is reused if large enough, otherwise a new array
        // of its type is returned.
        return arrayList.toArray(objArr);
    }
}
