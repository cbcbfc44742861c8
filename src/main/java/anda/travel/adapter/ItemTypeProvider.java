/*
 * Implementors supply both getItemType overloads: position-only here, position-and-data inherited.
 */
package anda.travel.adapter;

/**
 * 数据项类型提供者
 */
public interface ItemTypeProvider<DATA> extends ItemTypeResolver<DATA> {
    int getItemType(int position);
}
