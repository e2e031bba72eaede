package unnamed;

public interface FrameItemClickListener {
    void onItemClick(ItemClickType type, Object model, int position);

    Object getSelectedCategory();
}
