/*
 * Reply body of the init call: a data version, a timestamp, and lists of cities, category groups,
 * categories, age groups, sorts, event categories and store categories. InitModelImpl passes the
 * whole object to SPUtil.setInitDate when the message is ok and saves getVersion() separately.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.CatGroup;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.EventCategory;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.model.entity.StoreCat;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class InitResponse extends NetworkResponse {

    /**
     * This is the value InitModelImpl stores with SPUtil.saveInitDataVersion after a reply whose
     * message is ok.
     */
    private int version;

    private List<Area> citys;

    private List<CatGroup> catGroups;

    private List<Category> categorys;

    private List<AgeGroup> ageGroups;

    private List<Sort> sorts;

    private long timestamp;

    private List<EventCategory> eventCategorys;

    private List<StoreCat> storecats;

    /**
     * eventCategorys and storecats are read-only from code: they have getters but, unlike the
     * other lists, no setters.
     */
    public List<EventCategory> getEventCategorys() {
        return eventCategorys;
    }

    public List<StoreCat> getStorecats() {
        return storecats;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCitys(List<Area> citys) {
        this.citys = citys;
    }

    public void setCatGroups(List<CatGroup> catGroups) {
        this.catGroups = catGroups;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    public void setAgeGroups(List<AgeGroup> ageGroups) {
        this.ageGroups = ageGroups;
    }

    public void setSorts(List<Sort> sorts) {
        this.sorts = sorts;
    }

    public int getVersion() {
        return version;
    }

    public List<Area> getCitys() {
        return citys;
    }

    public List<CatGroup> getCatGroups() {
        return catGroups;
    }

    public List<Category> getCategorys() {
        return categorys;
    }

    public List<AgeGroup> getAgeGroups() {
        return ageGroups;
    }

    public List<Sort> getSorts() {
        return sorts;
    }

    /**
     * The timestamp is kept as a plain long, and nothing in this class converts or checks it.
     */
    public void setTimestamp(long timestamp){
        this.timestamp=timestamp;
    }

    public long getTimestamp(){
        return this.timestamp;
    }
}
