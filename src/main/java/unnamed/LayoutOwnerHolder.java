package unnamed;

public final class LayoutOwnerHolder implements bk4
{

    public ak4 delegate;
    public final rc owner;

    /**
     * Only owner is set here; delegate starts null.
     */
    public LayoutOwnerHolder( rc owner )
    {
        this.owner = owner;
        // null check on the shared ak4 instance
        ak4.a.getClass();
    }
}
