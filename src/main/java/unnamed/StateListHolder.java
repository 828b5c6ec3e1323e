/*
 * A StateHolderBase of StateValue entries, constructed with the flag false.
 */
package unnamed;

public final class StateListHolder extends StateHolderBase<StateValue> {

	public StateListHolder() {
		super(false);
	}

}
