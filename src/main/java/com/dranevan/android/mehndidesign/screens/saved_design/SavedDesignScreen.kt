package com.dranevan.android.mehndidesign.screens.saved_design

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.StaggeredVerticalLayout
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.ui.theme.item.GlideImageItem
import com.dranevan.android.mehndidesign.utils.ScreenInfo
import com.dranevan.android.mehndidesign.utils.rememberScreenInfo
import java.io.File

@Composable
fun SavedDesignScreen(paddingValues: PaddingValues, scrollBehavior: TopAppBarScrollBehavior) {
    val viewModel: SavedDesignViewModel = hiltViewModel()
    val context = LocalContext.current
    val screenInfo = rememberScreenInfo()
    val tabs = listOf(Constant.SAVED, Constant.FAVOURITE)

    // Loads the current tab's folder each time the screen is shown.
    LaunchedEffect(Unit) {
        viewModel.getAllImages(context)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TabRow(selectedTabIndex = tabs.indexOf(viewModel.pageType)) {
            tabs.forEach { tab ->
                Tab(
                    selected = viewModel.pageType == tab,
                    onClick = {
                        viewModel.pageType = tab
                        viewModel.getAllImages(context)
                    },
                    text = { Text(text = tab) }
                )
            }
        }

        if (viewModel.allImages.isEmpty()) {
            Text(text = Messages.NO_DESIGN_FOUND, modifier = Modifier.padding(16.dp))
        } else {
            LazyColumn(modifier = Modifier.padding(horizontal = 4.dp)) {
                item {
                    StaggeredVerticalLayout(
                        items = viewModel.allImages.toList(),
                        numColumns = if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) 2 else 3,
                        modifier = Modifier.padding(top = 4.dp),
                        itemModifier = Modifier.padding(0.dp)
                    ) { item, _, index ->

                        GlideImageItem(
                            item.path, ImageSourceTypeEnum.FILE, context = context
                        ) {
                            // The viewer lists the tab's folder itself and opens the tapped file
                            // by its index in that list.
                            val intent = Intent(context, ImageViewActivity::class.java)
                            intent.putExtra(
                                "arg",
                                Gson().toJson(
                                    ToImageView(
                                        url = File(context.filesDir, viewModel.pageType.lowercase()).absolutePath,
                                        imageSourceTypeEnum = ImageSourceTypeEnum.FILE,
                                        imageCategoryType = ImageCategoryTypeEnum.SAVED_DESIGN,
                                        imagePosition = index,
                                        totalImageAvailable = viewModel.allImages.size
                                    )
                                )
                            )
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
