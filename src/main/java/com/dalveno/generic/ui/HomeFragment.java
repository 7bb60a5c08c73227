package com.dalveno.generic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.DashboardMenu;
import app.menu.DashboardMenuBuilder;
import app.model.MenuItem;

/**
 * The home screen (start destination): the grid of shortcuts from DashboardMenu and
 * DashboardMenuBuilder.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
        List<MenuItem> items = new ArrayList<>(DashboardMenu.buildMenuItems(getContext()));
        items.addAll(DashboardMenuBuilder.buildDashboardMenu(getContext()));
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(new MenuAdapter(items));
        return grid;
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

        private final List<MenuItem> items;

        MenuAdapter(List<MenuItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MenuItem item = items.get(position);
            holder.title.setText(item.getTitleRes());
            holder.icon.setImageResource(item.getIconRes());
            holder.itemView.setOnClickListener(v -> ((HomeActivity) requireActivity()).onMenuItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final ImageView icon;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.text_view);
                icon = itemView.findViewById(R.id.image_view);
            }
        }
    }
}
