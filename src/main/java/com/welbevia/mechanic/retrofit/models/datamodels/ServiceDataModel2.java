/*
 * Flat counterpart of ServiceDataModel that shares many of its getter names but reads channel
 * name, device serial, module state and mechanic id from its own fields instead of a nested
 * client_service. Name and mobile come from a nested user, and vehicle tag and type from a nested
 * vehicle, so those objects must be present. The numeric id, module state and status are returned
 * as text through String.valueOf.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class  ServiceDataModel2 {
    int id;
    String channel_name;
    String device_serial;
    String current_latitude;
    String current_longitude;
    String ecu_id;
    String car_defects_body;
    String car_defect_img1;
    String car_defect_img2;
    String car_defect_img3;
    String car_defect_voice;
    VehicleDataModel vehicle;
    String vehicle_type;
    int user_id;
    int service_type;
    int module_state;
    int status;
    String client_point;
    UserInfoDataModel2 user;
    String mechanic_php_id;
    int diag_fix_price;


    public String getId() {
        return String.valueOf(id);
    }
    public String getChannel_name() {
       return channel_name;
    }
    public String getName(){
        return user.getName();
    }
    public String getMobile(){
        return user.getMobile();
    }
    public String getDevice_serial(){
        return device_serial;
    }
    public String getEcu_id(){
        return ecu_id;
    }
    public String getmechanic_php_id(){
        return mechanic_php_id;
    }
    public String getModule_state(){
        return String.valueOf(module_state);
    }
    public String getService_status(){
        return String.valueOf(status);
    }

    /**
     * Unlike ServiceDataModel, there is no null check here, so a missing vehicle throws
     * NullPointerException.
     */
    public String getVehicle_tag(){
        return vehicle.getVehicle_tag();
    }
    /**
     * Despite its name, this returns the vehicle's brand name, read through getBrand().
     */
    public String getVehicle_type(){
        return vehicle.getBrand().getName();
    }

   public String getCurrent_latitude(){
        return current_latitude;
    }
   public String getCurrent_longitude(){
        return current_longitude;
    }
    public String getCar_defect_img1(){
        return  car_defect_img1;
    }
   public String getCar_defect_img2(){
        return  car_defect_img2;
   }
    public String getCar_defect_img3(){
        return  car_defect_img3;
    }
    public String getCar_defect_voice(){
        return  car_defect_voice;
    }
  public String getCar_defects_body(){
       return car_defects_body;
   }
   public int getDiag_fix_price(){
        // A diag_fix_price missing from the data keeps the int default 0, so the method returns 0
        // in that case.
        if(String.valueOf(diag_fix_price).equals("null")){
            return 0;
        }else {
            return diag_fix_price;
        }

   }
    public int getService_type() {
        return service_type;
    }
   public String getClient_point() {
        return client_point;
    }
}
