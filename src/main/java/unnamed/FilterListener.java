package unnamed;

public interface FilterListener {
    void onFilterSelected(int index);
}
