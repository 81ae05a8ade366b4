package com.norvirex.norvirex.model

import java.io.Serializable

/** A card of the eco-system grids: its title, its image and the type it stands for. */
class EcoSystemModel(var title: String?, var image: String?, var typeText: String?) : Serializable
